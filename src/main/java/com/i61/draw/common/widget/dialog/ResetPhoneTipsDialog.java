/*
 * A confirm/cancel tips dialog with a caller-supplied title and body text, resized to 80% of the
 * screen width each time it starts. The (Context, String) constructor stores the title before
 * calling init. Init then writes the title into the title view and binds the body view that the
 * setContent overloads fill. Either button notifies the optional ButtonListener and then dismisses
 * the dialog.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.cms.R;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetPhoneTipsDialog extends Dialog implements View.OnClickListener {
    ButtonListener buttonListener;
    private TextView contentTv;
    private String title;;
    public ResetPhoneTipsDialog(@NonNull Context context, String title) {
        super(context,R.style.PopupDialog);
        // Must be assigned before init runs, because init reads it straight into the title view.
        this.title = title;
        init();
    }

    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }

    void init()
    {
        setContentView(com.i61.draw.live.R.layout.reset_phone_tips_dialog);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        contentTv=findViewById(R.id.content);
        //cancel
        findViewById(com.i61.draw.live.R.id.cancel).setOnClickListener(this);

        //confirm
        findViewById(com.i61.draw.live.R.id.confirm).setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Cancel and confirm both end in dismiss; the listener, when present, is called first and
        // sees the dialog still showing.
        if (buttonListener != null) {
            int id = view.getId();
            if (id == com.i61.draw.live.R.id.cancel) {
                buttonListener.onCancel();

            } else if (id == com.i61.draw.live.R.id.confirm) {
                buttonListener.onConfirm();

            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resizing here reapplies the width each time the dialog is shown, once its window exists.
        this.resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated to int; e.g. 720 px gives 576 px, and
        // the height wraps the content.
        int width = (int) (UiUtils.getScreenWidth() * 0.8);

        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //set the attributes to the window again
        window.setAttributes(params);
    }

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setContent(String content) {
        // Null or empty content leaves the current body text unchanged.
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
    }

    /**
     * Sets the builder as given, with no empty check.
     */
    public void setContent(SpannableStringBuilder ssb) {
        contentTv.setText(ssb);
    }

    public ResetPhoneTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ResetPhoneTipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
