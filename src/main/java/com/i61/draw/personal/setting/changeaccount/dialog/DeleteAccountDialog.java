/*
 * Shows a bottom-sheet confirmation with a text body and confirm and cancel buttons, configured by
 * chained setters after construction.
 */
package com.i61.draw.personal.setting.changeaccount.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.i61.cms.R;

public class DeleteAccountDialog extends BottomSheetDialog {

    TextView contentTv;

    TextView confirm;

    TextView cancel;

    /**
     * Views are bound here right after setContentView, so the setters can be called as soon as the
     * dialog exists.
     */
    public DeleteAccountDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        setContentView(com.i61.draw.live.R.layout.delete_account_bottom_sheet_layout);
        contentTv = findViewById(R.id.content);
        confirm = findViewById(com.i61.draw.live.R.id.confirm);
        cancel = findViewById(com.i61.draw.live.R.id.cancel);
    }

    public DeleteAccountDialog setContent(String content) {
        contentTv.setText(content);
        return this;
    }

    /**
     * One listener serves both buttons, so it must tell them apart by view id.
     */
    public DeleteAccountDialog setOnViewClickListener(View.OnClickListener onViewClickListener) {
        confirm.setOnClickListener(onViewClickListener);
        cancel.setOnClickListener(onViewClickListener);
        return this;
    }
}
