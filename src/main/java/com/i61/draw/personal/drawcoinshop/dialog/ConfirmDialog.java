/*
 * Shows a confirmation popup with a confirm button and a close button; tapping outside also closes
 * it. Callers register a ConfirmClickListener. A confirm tap turns off the button, notifies the
 * listener, dismisses the dialog and then reports the click to analytics.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmDialog extends Dialog {

    /**
     * Optional; while it is null, confirming only dismisses the dialog.
     */
    private ConfirmClickListener confirmClickListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    void init(){
        setContentView(R.layout.confirm2_exchange_dialog_layout);
        setCanceledOnTouchOutside(true);
        TextView confirmBtn = findViewById(R.id.confirm_btn);
        // The button is made unclickable before the listener runs, so a quick second tap in the
        // same showing cannot call the listener again.
        confirmBtn.setOnClickListener((elvView) -> {
            confirmBtn.setClickable(false);
            if(confirmClickListener != null) confirmClickListener.onConfirmClickListener();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(elvView);
        });
        findViewById(R.id.close).setOnClickListener((viewDrawer) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(viewDrawer);
        });
    }

    /**
     * Can be set before or after show(), since the field is read only when the tap happens.
     */
    public void setConfirmClickListener(ConfirmClickListener confirmClickListener){
        this.confirmClickListener = confirmClickListener;
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public interface ConfirmClickListener{
        void onConfirmClickListener();
    }
}
