/*
 * Confirmation popup shown after a QR code image is saved; its close button only dismisses it.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.i61.cms.R;

public class VisitorSaveQrCodeSuccessDialog extends Dialog {

    public VisitorSaveQrCodeSuccessDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);

        setContentView(com.i61.draw.live.R.layout.visitor_save_qr_code_success_dialog);

        // Dismissing this dialog leaves the rest of the screen as it is.
        findViewById(com.i61.draw.live.R.id.close_btn).setOnClickListener((view)->{
            dismiss();
        });
    }



}
