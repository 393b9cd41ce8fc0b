/*
 * Builds a confirm/cancel dialog from a fixed layout, with chained setters that each change the
 * text, colour or visibility of one bound view and return the same instance. The constructor binds
 * every view and routes both button clicks to this class's own onClick. That method passes the
 * choice to the optional listener as a boolean. Cancel also dismisses the dialog, but confirm
 * leaves it open. show() only displays the dialog while its owner activity is alive, and the empty
 * onBackPressed keeps the back key from closing it.
 */
package com.i61.module.imageedit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i61.module.imageedit.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InteractiveDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSubContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View vSeperator;
    private View vTitleSeperator;
    private View vContentSeperator;
    private LinearLayout llButton;
    private boolean isAllowCancel;

    private InteractiveDialog.OnClickListener listener;
    private Dialog mDialog;

    public InteractiveDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.camerasdk_dialog_common);
        setCanceledOnTouchOutside(false);
        // The owner activity is set only for an Activity context. With any other context
        // getOwnerActivity() stays null unless set elsewhere, so show() returns without displaying
        // anything.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        tvContent = findViewById(R.id.content);
        tvSubContent = findViewById(R.id.sub_content);
        tvTitle = findViewById(R.id.title);
        tvConfirm = findViewById(R.id.submit);
        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // view id.
        tvConfirm.setOnClickListener(this);
        tvCancel = findViewById(R.id.cancel);
        tvCancel.setOnClickListener(this);
        vSeperator = findViewById(R.id.button_seperator);
        vTitleSeperator = findViewById(R.id.title_seperator);
        llButton = findViewById(R.id.ll_button);
        vContentSeperator = findViewById(R.id.content_seperator);

        isAllowCancel = false;
        mDialog = this;
    }

    public static InteractiveDialog builder(Context context, int theme) {
        return new InteractiveDialog(context, theme);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Cancel reports false to the listener first and then always dismisses, even when no
        // listener is set.
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public InteractiveDialog setCancel(boolean isCancel, String btnTitle) {
        // Hiding the cancel button also hides the separator between the two buttons. A null or
        // empty title keeps the layout's default label.
        if (!isCancel) {
            tvCancel.setVisibility(View.GONE);
            vSeperator.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(btnTitle)) {
            tvCancel.setText(btnTitle);
        }
        return this;
    }

    public InteractiveDialog setConfirm(boolean isConfirm, String btnTitle) {
        // Turning confirm off hides the whole button container and the separator above it, not
        // just the confirm text.
        if (!isConfirm) {
            llButton.setVisibility(View.GONE);
            vContentSeperator.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(btnTitle)) {
            tvConfirm.setText(btnTitle);
        }
        return this;
    }

    public InteractiveDialog setContent(String content) {
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);

        return this;
    }

    public InteractiveDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public InteractiveDialog setContentTextSize(int dp) {
        // TextView.setTextSize(float) reads the number in scaled pixels (sp), so 16 gives 16sp.
        tvContent.setTextSize(dp);
        return this;
    }

    public InteractiveDialog setIsCanceledOnTouchOutside(boolean isAllowCancel) {
        this.isAllowCancel = isAllowCancel;
        // The platform flag makes an outside touch cancel the dialog, and that path never calls
        // the listener.
        setCanceledOnTouchOutside(isAllowCancel);
        return this;
    }

    public InteractiveDialog setListener(InteractiveDialog.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public InteractiveDialog setSubContent(String subContent) {
        // A null or empty string leaves the sub-content view's visibility as the layout set it.
        if (!TextUtils.isEmpty(subContent)) {
            tvSubContent.setVisibility(View.VISIBLE);
            tvSubContent.setText(subContent);
        }
        return this;
    }

    public InteractiveDialog setTitle(boolean isShow, String title) {
        if (!isShow) {
            tvTitle.setVisibility(View.GONE);
            vTitleSeperator.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            vTitleSeperator.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        // Only shown while attached to a live owner activity
        if (getOwnerActivity() == null ||
                getOwnerActivity().isFinishing() ||
                getOwnerActivity().isDestroyed()) {
            return;
        }
        // Calling show() while the dialog is already visible does nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    public InteractiveDialog setCancel(boolean isCancel, String btnTitle, int colorId) {
        if (!isCancel) {
            tvCancel.setVisibility(View.GONE);
            vSeperator.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(btnTitle)) {
            tvCancel.setText(btnTitle);
            // colorId is a colour resource id resolved through the dialog's context. It is applied
            // only together with a non-empty title, so an empty title leaves the colour unchanged.
            tvCancel.setTextColor(mDialog.getContext().getResources().getColor(colorId));
        }
        return this;
    }

    public InteractiveDialog setConfirm(boolean isConfirm, String btnTitle, int colorId) {
        if (!isConfirm) {
            llButton.setVisibility(View.GONE);
            vContentSeperator.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(btnTitle)) {
            tvConfirm.setText(btnTitle);
            // Same rule as the cancel overload: the colour changes only when btnTitle is
            // non-empty.
            tvConfirm.setTextColor(mDialog.getContext().getResources().getColor(colorId));
        }
        return this;
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 点击事件监听回调
     */
    public interface OnClickListener {
        /**
         * isConfirm is true for the submit button and false for the cancel button. The dialog
         * passed in is this instance.
         */
        void onClick(Dialog dialog, boolean isConfirm);
    }
}
