/*
 * Shows a title, a message and confirm and cancel buttons from the dialog_message_dialog layout,
 * set up through chained setters. Either button dismisses the dialog first and then calls the
 * matching OnListener method. The click is then recorded with the Sensors Data helper.
 */
package com.i61.module.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.i61.module.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class MessageDialog extends Dialog implements View.OnClickListener {

    private final TextView mTitleView;

    private final TextView mMessageView;

    private final TextView mCancelView;
    private final TextView mConfirmView;

    private OnListener mListener;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);

        setContentView(R.layout.dialog_message_dialog);
        // The back key may cancel the dialog, but that path does not go through onClick, so the
        // listener receives neither onConfirm nor onCancel.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mTitleView = findViewById(R.id.tv_message_dialog_title);
        mMessageView = findViewById(R.id.tv_message_dialog_message);
        findViewById(R.id.tv_message_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.tv_message_dialog_cancel).setOnClickListener(this);
        mCancelView = findViewById(R.id.tv_message_dialog_cancel);
        mConfirmView = findViewById(R.id.tv_message_dialog_confirm);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_message_dialog_confirm) {
            // Dismissing before the callback means the listener receives a dialog that is already
            // dismissed.
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(this);
            }
        }else if (id == R.id.tv_message_dialog_cancel) {
            dismiss();
            if (mListener != null) {
                mListener.onCancel(this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public MessageDialog setCancel(@StringRes int id) {
        return setCancel(getContext().getString(id));
    }

    public MessageDialog setCancel(CharSequence text) {
        mCancelView.setText(text);
        return this;
    }

    public MessageDialog setConfirm(@StringRes int id) {
        return setConfirm(getContext().getString(id));
    }

    public MessageDialog setConfirm(CharSequence text) {
        mConfirmView.setText(text);
        return this;
    }

    public MessageDialog setDialogTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * A null listener is allowed; clicks then only dismiss the dialog and track the click.
     */
    public MessageDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public MessageDialog setMessage(@StringRes int id) {
        return setMessage(getContext().getString(id));
    }

    public MessageDialog setMessage(CharSequence text) {
        mMessageView.setText(text);
        return this;
    }

    public interface OnListener {

        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }
}
