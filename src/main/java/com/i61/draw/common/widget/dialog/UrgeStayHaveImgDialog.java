/*
 * Builds a retention dialog that uses an image header in place of a text title. It adds an
 * optional subtitle and cancel and confirm buttons, set through chained setters that return the
 * same instance. Cancel tells the listener false and then dismisses. Confirm tells it true and
 * keeps the dialog open, so the listener decides whether to close it. show displays only for a
 * live owner Activity, the back key does nothing, and setLastTime schedules a dismissal after a
 * number of seconds.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 挽留弹窗
 */
public class UrgeStayHaveImgDialog extends Dialog implements View.OnClickListener {
    private ImageView ivTitleImg;
    private TextView tvSubTitle;
    private boolean isAllowCancel;
    private TextView tvConfirm;
    private TextView tvCancel;
    private OnClickListener listener;
    /**
     * Assigned this instance in the constructor, and read through getDialog by the setLastTime
     * timer callback.
     */
    private Dialog mDialog;

    public interface OnClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public UrgeStayHaveImgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_style_3);
        setCanceledOnTouchOutside(false);
        // A non-Activity context leaves the owner null, which makes show return without displaying
        // anything.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        ivTitleImg = (ImageView) findViewById(R.id.iv_title_img);
        tvSubTitle = (TextView) findViewById(R.id.sub_title);
        tvConfirm = (TextView) findViewById(R.id.dialog_retention_confirm_btn);
        tvConfirm.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.dialog_retention_cancel_btn);
        tvCancel.setOnClickListener(this);

        // Outside taps begin disabled, and setIsCanceledOnTouchOutside switches them.
        isAllowCancel = false;
        mDialog = this;
    }

    public static UrgeStayHaveImgDialog builder(Context context, int themeResId) {
        return new UrgeStayHaveImgDialog(context, themeResId);
    }

    /**
     * With isTextView false, the image is hidden and imgResId is ignored. An imgResId of 0 keeps
     * whatever image the layout sets.
     */
    public UrgeStayHaveImgDialog setTitle(boolean isTextView, int imgResId) {
        if (!isTextView)

        {
            ivTitleImg.setVisibility(View.GONE);
            return this;
        }
        if (imgResId != 0) {
            ivTitleImg.setImageResource(imgResId);
        }
        return this;
    }

    /**
     * Only non-empty text makes the subtitle visible. Null or empty text leaves it as the layout
     * has it.
     */
    public UrgeStayHaveImgDialog setSubTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(text);
        }
        return this;
    }

    public UrgeStayHaveImgDialog setCancel(boolean isTextView, String text) {
        if (!isTextView) {
            tvCancel.setVisibility(View.GONE);
            return this;
        }
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
        return this;
    }

    /**
     * textColor is a color resource id looked up through the dialog's context. It applies only
     * with non-empty text, so empty text keeps the layout's label and color.
     */
    public UrgeStayHaveImgDialog setCancel(boolean isTextView, String text, int textColor) {
        if (!isTextView) {
            tvCancel.setVisibility(View.GONE);
            return this;
        }
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
            tvCancel.setTextColor(mDialog.getContext().getResources().getColor(textColor));
        }
        return this;
    }

    public UrgeStayHaveImgDialog setConfirm(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvConfirm.setText(text);
        }
        return this;
    }

    /**
     * As with the cancel variant, the color resource is applied only together with a non-empty
     * text.
     */
    public UrgeStayHaveImgDialog setConfirm(String text, int textColor) {
        if (!TextUtils.isEmpty(text)) {
            tvConfirm.setText(text);
            tvConfirm.setTextColor(mDialog.getContext().getResources().getColor(textColor));
        }
        return this;
    }

    public UrgeStayHaveImgDialog setIsCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isAllowCancel = isCanceledOnTouchOutside;
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public UrgeStayHaveImgDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_retention_cancel_btn) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.dialog_retention_confirm_btn) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Timing begins at this call, not at show. Calling setLastTime(4) and then show one second
     * later leaves it on screen for about three seconds, and the dismiss runs on the main thread.
     */
    public UrgeStayHaveImgDialog setLastTime(int time) {
        Flowable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (getDialog(UrgeStayHaveImgDialog.this) != null)
                            dismiss();
                    }
                });
        return this;
    }

    @Override
    public void show() {
        // Silently skipped, with no exception, when the owner is missing, finishing or destroyed.
        // A repeat call while already showing also does nothing.
        if (getOwnerActivity() == null
                || (getOwnerActivity() != null && (getOwnerActivity().isFinishing() || getOwnerActivity().isDestroyed()))) {
            return;
        }
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Left empty, so the back key never cancels or dismisses this dialog, whatever
     * setIsCanceledOnTouchOutside was given.
     */
    @Override
    public void onBackPressed() {
    }

    static Dialog getDialog(UrgeStayHaveImgDialog dialog) {
        return dialog.mDialog;
    }
}
