/*
 * Shows a popup with a text value in its title view and two buttons, confirm and close. Every
 * constructor runs init, which inflates the layout and wires both buttons; each button dismisses
 * the dialog, confirm then calls the optional listener, and each click is reported to the
 * analytics helper last.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmTelDialog extends Dialog {
    private ConfirmClickListener confirmClickListener;
    public ConfirmTelDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public ConfirmTelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ConfirmTelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from each constructor, so the views exist as soon as the dialog is built and setTel can
     * be called before show.
     */
    void init(){
        setContentView(R.layout.confirm_tel_dialog_layout);
        setCanceledOnTouchOutside(true);
        tv_tel = findViewById(R.id.tv_title);
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // Dismisses before the listener runs, so whatever the listener opens starts with this
            // dialog already closed.
            dismiss();
            if (confirmClickListener != null){
                confirmClickListener.onConfirmClickListener();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void setTel(String tel){
        // The "%s" format turns a null argument into the text "null".
        tv_tel.setText(String.format("%s",tel));
    }

    private TextView tv_tel;

    public interface ConfirmClickListener{
        void onConfirmClickListener();
    }
}
