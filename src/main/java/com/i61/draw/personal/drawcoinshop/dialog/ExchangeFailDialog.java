/*
 * Shows a redemption failure message with a close button. Callers use setFailMsg, which puts in
 * the message when it is non-empty and then shows the dialog. Each start resizes the window to 80%
 * of the screen width.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.live.R;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExchangeFailDialog extends Dialog {

    private TextView failMsg;

    public ExchangeFailDialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    /**
     * Private, so only the constructors set up the layout and handler, once each.
     */
    private void init(){
        setContentView(R.layout.exchange_fail_dialog_layout);
        findViewById(R.id.close).setOnClickListener((view)->{
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        failMsg = (TextView)findViewById(R.id.fail_msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For a screen 1080 px wide this gives 864 px.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows the dialog even for an empty message, leaving the layout's own text in place.
     */
    public void setFailMsg(String msg){
        if(!TextUtils.isEmpty(msg)){
            failMsg.setText(msg);
        }
        show();
    }

    public ExchangeFailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Passes the cancel settings on to Dialog and still runs init().
     */
    public ExchangeFailDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
}
