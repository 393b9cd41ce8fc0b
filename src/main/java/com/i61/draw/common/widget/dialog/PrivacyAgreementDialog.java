/*
 * Two-button confirm dialog with a title and subtitle, built fully in the constructor and
 * configured through chained setters. Cancel reports false to the OnClickListener and dismisses,
 * while confirm reports true and leaves closing to the listener. show proceeds only when the owner
 * Activity is alive and the dialog is not already showing; the owner is set only for an Activity
 * context. The back key is ignored, and outside touches do nothing unless
 * setIsCanceledOnTouchOutside enables them. setLastTime can dismiss the dialog after a delay.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvConfirm;
    private TextView tvCancel;
    private OnClickListener listener;
    /**
     * Always this dialog; it supplies the context for color lookups and serves as the null check
     * in the timer.
     */
    private Dialog mDialog;
    private boolean isAllowCancel;

    public PrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_style_2);
        setCanceledOnTouchOutside(false);
        // Without an Activity context no owner is set, and show then never displays the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        tvTitle = (TextView) findViewById(R.id.title);
        tvSubTitle = (TextView) findViewById(R.id.sub_title);
        tvConfirm = (TextView) findViewById(R.id.dialog_retention_confirm_btn);
        tvConfirm.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.dialog_retention_cancel_btn);
        tvCancel.setOnClickListener(this);
        isAllowCancel = false;
        mDialog = this;
    }

    public static PrivacyAgreementDialog builder(Context context, int themeResId) {
        return new PrivacyAgreementDialog(context, themeResId);
    }

    public PrivacyAgreementDialog setTitle(boolean isAllow, String title) {
        // isAllow false hides the title. With isAllow true and empty text, the layout's title
        // stays.
        if (!isAllow) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
        return this;
    }

    public TextView getSubTitle() {
        return tvSubTitle;
    }

    public PrivacyAgreementDialog setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            // The subtitle becomes visible only when text is given; otherwise it keeps the
            // visibility the layout defines.
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }
        return this;
    }

    public PrivacyAgreementDialog setConfirm(String onConfirm) {
        if (!TextUtils.isEmpty(onConfirm)) {
            tvConfirm.setText(onConfirm);
        }
        return this;
    }

    /**
     * colorRes is a color resource id resolved through the dialog's context. The color is applied
     * only together with non-empty text.
     */
    public PrivacyAgreementDialog setConfirm(String onConfirm, int colorRes) {
        if (!TextUtils.isEmpty(onConfirm)) {
            tvConfirm.setText(onConfirm);
            tvConfirm.setTextColor(mDialog.getContext().getResources().getColor(colorRes));
        }
        return this;
    }


    public PrivacyAgreementDialog setCancel(boolean isAllow, String onCancel) {
        if (!isAllow) {
            tvCancel.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(onCancel)) {
                tvCancel.setText(onCancel);
            }
        }
        return this;
    }

    /**
     * Here too the color applies only with non-empty text. With isAllow false the button is hidden
     * and neither value is used.
     */
    public PrivacyAgreementDialog setCancel(boolean isAllow, String onCancel, int colorRes) {
        if (!isAllow) {
            tvCancel.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(onCancel)) {
                tvCancel.setText(onCancel);
                tvCancel.setTextColor(mDialog.getContext().getResources().getColor(colorRes));
            }
        }
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_retention_cancel_btn) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_retention_confirm_btn) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    public PrivacyAgreementDialog setIsCanceledOnTouchOutside(boolean cancel) {
        isAllowCancel = cancel;
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Dismisses lastTime seconds after this call, not after show, on the main thread. The
     * subscription is not stored, so this class offers no way to cancel the timer.
     */
    public PrivacyAgreementDialog setLastTime(int lastTime) {
        Flowable.timer(lastTime, TimeUnit.SECONDS)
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

    @Override
    public void show() {
        // The finishing and destroyed checks keep a window from being shown for an Activity that
        // is going away, and isShowing turns a repeated show into no-op.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()
                && !getOwnerActivity().isDestroyed()) {
            if (isShowing()) {
                return;
            }
            super.show();
        }
    }

    public PrivacyAgreementDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickListener {
        void onClick(Dialog dialog, boolean isConfirm);
    }

}
