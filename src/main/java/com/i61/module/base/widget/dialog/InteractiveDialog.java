/*
 * Builds a two-button prompt dialog from the dialog_common layout, set up through chained setters
 * that each return the same instance. The constructor looks up every view once and wires both
 * buttons to onClick. onClick reports the choice through InteractiveDialog.OnClickListener and
 * then records the click with the Sensors Data helper. The setters change text, colors and
 * visibility. setLastTime schedules an automatic dismiss on the main thread, and show() only
 * displays while an owner Activity exists and is alive.
 */
package com.i61.module.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i61.module.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class InteractiveDialog extends Dialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvSubContent;
    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvCancel;
    private View vSeperator;
    private View vTitleSeperator;
    private LinearLayout llButton;
    private View vContentSeperator;
    private InteractiveDialog.OnClickListener listener;
    private boolean isAllowCancel;
    private Dialog mDialog;

    public interface OnClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public InteractiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        // Outside touches do not close the dialog by default; setIsCanceledOnTouchOutside is the
        // way to turn them on.
        setCanceledOnTouchOutside(false);
        // The owner activity is only set for an Activity context. With any other context
        // getOwnerActivity() stays null, so show() returns without displaying.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        tvContent = findViewById(R.id.content);
        tvSubContent = findViewById(R.id.sub_content);
        tvTitle = findViewById(R.id.title);
        tvConfirm = findViewById(R.id.dialog_retention_confirm_btn);
        tvConfirm.setOnClickListener(this);
        tvCancel = findViewById(R.id.dialog_retention_cancel_btn);
        tvCancel.setOnClickListener(this);
        vSeperator = findViewById(R.id.button_seperator);
        vTitleSeperator = findViewById(R.id.title_seperator);
        llButton = findViewById(R.id.ll_button);
        vContentSeperator = findViewById(R.id.content_seperator);
        isAllowCancel = false;
        // mDialog refers to this same instance; the colored setters and the timer callback go
        // through it.
        mDialog = this;
    }

    public static InteractiveDialog builder(Context context, int themeResId) {
        return new InteractiveDialog(context, themeResId);
    }

    /**
     * Left empty, so the back key neither cancels nor dismisses the dialog. The cancel button, the
     * timer or an explicit dismiss() close it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Cancel notifies the listener before dismissing, so the callback still sees a showing
        // dialog. Confirm does not dismiss; the listener must call dismiss() on the dialog it
        // receives if the dialog should close.
        if (i == R.id.dialog_retention_cancel_btn) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();

        } else if (i == R.id.dialog_retention_confirm_btn) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
        // Runs for every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hiding also removes the button separator. With isShow true, an empty or null text keeps the
     * layout's default label.
     */
    public InteractiveDialog setCancel(boolean isShow, String text) {
        if (!isShow) {
            tvCancel.setVisibility(View.GONE);
            vSeperator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(text)) {
                tvCancel.setText(text);
            }
        }
        return this;
    }

    /**
     * Hiding removes the whole llButton layout and the content separator, not only the confirm
     * text view.
     */
    public InteractiveDialog setConfirm(boolean isShow, String text) {
        if (!isShow) {
            llButton.setVisibility(View.GONE);
            vContentSeperator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(text)) {
                tvConfirm.setText(text);
            }
        }
        return this;
    }

    public InteractiveDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    public InteractiveDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public InteractiveDialog setContentTextSize(int size) {
        tvContent.setTextSize(size);
        return this;
    }

    public InteractiveDialog setIsCanceledOnTouchOutside(boolean isAllow) {
        isAllowCancel = isAllow;
        setCanceledOnTouchOutside(isAllowCancel);
        return this;
    }

    /**
     * The timer emits once after the given delay. For example, setLastTime(3) dismisses three
     * seconds after this call, not three seconds after show().
     */
    public InteractiveDialog setLastTime(int seconds) {
        Flowable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mDialog != null) {
                            dismiss();
                        }
                    }
                });
        return this;
    }

    public InteractiveDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The view is made visible only for non-empty text; an empty or null value leaves its
     * visibility as the layout set it.
     */
    public InteractiveDialog setSubContent(String subContent) {
        if (!TextUtils.isEmpty(subContent)) {
            tvSubContent.setVisibility(View.VISIBLE);
            tvSubContent.setText(subContent);
        }
        return this;
    }

    /**
     * With isShow true and an empty title, neither the text nor the separator changes.
     */
    public InteractiveDialog setTitle(boolean isShow, String title) {
        if (!isShow) {
            tvTitle.setVisibility(View.GONE);
            vTitleSeperator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                vTitleSeperator.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    @Override
    public void show() {
        // Skips showing when there is no owner activity, when it is finishing or destroyed, or
        // when the dialog is already visible, so a repeated show() does nothing.
        if (getOwnerActivity() == null || getOwnerActivity().isFinishing() ||
                getOwnerActivity().isDestroyed() || isShowing())
            return;
        super.show();
    }

    /**
     * color is a color resource id resolved through the context's resources. Like the text, it is
     * only applied when text is non-empty.
     */
    public InteractiveDialog setCancel(boolean isShow, String text, int color) {
        if (!isShow) {
            tvCancel.setVisibility(View.GONE);
            vSeperator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(text)) {
                tvCancel.setText(text);
                tvCancel.setTextColor(mDialog.getContext().getResources().getColor(color));
            }
        }
        return this;
    }

    /**
     * Same rule as the three-argument setCancel: the color resource is applied only together with
     * non-empty text.
     */
    public InteractiveDialog setConfirm(boolean isShow, String text, int color) {
        if (!isShow) {
            llButton.setVisibility(View.GONE);
            vContentSeperator.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(text)) {
                tvConfirm.setText(text);
                tvConfirm.setTextColor(mDialog.getContext().getResources().getColor(color));
            }
        }
        return this;
    }
}
