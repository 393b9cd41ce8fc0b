/*
 * Modal two-button message dialog configured by chained setters. The constructor inflates the
 * layout and wires both buttons to the dialog's own onClick. setMessage, setConfirm and setCancel
 * change the texts, and setListener registers an optional OnListener. A click on either button
 * dismisses the dialog before the matching listener method runs, and every click is then passed to
 * the Sensors analytics helper.
 */
package com.i61.draw.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * desc   : 消息对话框
 */
public final class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Both methods receive the dialog itself and run after it has been dismissed.
     */
    public interface OnListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }


    /**
     * Optional; while null, the buttons only dismiss the dialog.
     */
    private OnListener mListener;
    private final TextView mMessageView;
    private final TextView mCancelView;
    private final TextView mConfirmView;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        setContentView(R.layout.dialog_message_dialog);
        // The back key closes the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        mMessageView = findViewById(com.i61.draw.live.R.id.tv_message_message);

        findViewById(com.i61.draw.live.R.id.tv_message_confirm).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.tv_message_cancel).setOnClickListener(this);

        // The buttons are kept as fields so setCancel and setConfirm can change their texts later.
        mCancelView = findViewById(com.i61.draw.live.R.id.tv_message_cancel);
        mConfirmView = findViewById(com.i61.draw.live.R.id.tv_message_confirm);
    }

    /**
     * {@link View.OnClickListener}
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.i61.draw.live.R.id.tv_message_confirm:
                // dismiss runs first, so a listener that shows the dialog again does so after it
                // has closed.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(this);
                }
                break;
            case com.i61.draw.live.R.id.tv_message_cancel:
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(this);
                }
                break;
            default:
                break;
        }
        // Runs for every click, including ids that fall through to the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The string-resource overloads resolve text through the dialog's context and delegate to the
     * CharSequence versions; every setter returns this for chaining.
     */
    public MessageDialog setCancel(@StringRes int resId) {
        return setCancel(getContext().getString(resId));
    }

    public MessageDialog setCancel(CharSequence text) {
        mCancelView.setText(text);
        return this;
    }

    public MessageDialog setConfirm(@StringRes int resId) {
        return setConfirm(getContext().getString(resId));
    }

    public MessageDialog setConfirm(CharSequence text) {
        mConfirmView.setText(text);
        return this;
    }


    public MessageDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public MessageDialog setMessage(@StringRes int resId) {
        return setMessage(getContext().getString(resId));
    }

    public MessageDialog setMessage(CharSequence text) {
        mMessageView.setText(text);
        return this;
    }
}
