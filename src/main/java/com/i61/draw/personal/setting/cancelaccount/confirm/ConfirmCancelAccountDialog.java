/*
 * Shows the final yes/no confirmation for account cancellation and passes confirm or give-up taps
 * to an optional listener. Unlike the tips dialog, it notifies the listener first and dismisses
 * afterwards; close only dismisses.
 */
package com.i61.draw.personal.setting.cancelaccount.confirm;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmCancelAccountDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until the setter runs; taps then only dismiss the dialog.
     */
    ConfirmCancelAccountClickListener confirmCancelAccountClickListener;

    public ConfirmCancelAccountDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        setContentView(com.i61.draw.live.R.layout.confirm_cancel_account_dialog);
        findViewById(com.i61.draw.live.R.id.confirm_cancel).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.give_up).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case com.i61.draw.live.R.id.confirm_cancel:
                // The listener runs before dismiss, so the activity shows its loading dialog while
                // this dialog is still up.
                if (confirmCancelAccountClickListener != null) {
                    confirmCancelAccountClickListener.onConfirm();
                }
                dismiss();
                break;
            case com.i61.draw.live.R.id.give_up:
                if (confirmCancelAccountClickListener != null) {
                    confirmCancelAccountClickListener.onGiveUp();
                }
                dismiss();
                break;
            case com.i61.draw.live.R.id.close:
                dismiss();
                break;
        }
        // Tracks every handled tap once the switch has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfirmCancelAccountClickListener {
        void onConfirm();

        void onGiveUp();
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public ConfirmCancelAccountDialog setConfirmCancelAccountClickListener(ConfirmCancelAccountClickListener confirmCancelAccountClickListener) {
        this.confirmCancelAccountClickListener = confirmCancelAccountClickListener;
        return this;
    }
}
