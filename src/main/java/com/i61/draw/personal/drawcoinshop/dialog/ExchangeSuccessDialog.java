/*
 * Shows a plain exchange-success dialog whose only action is a close button. Each constructor
 * inflates the layout through init, and onStart resizes the window to 80% of the screen width with
 * wrapped height each time the dialog is shown.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.cms.R;
import com.i61.module.base.util.UiUtils;

public class ExchangeSuccessDialog extends Dialog {
    public ExchangeSuccessDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public ExchangeSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExchangeSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    void init() {
        setContentView(com.i61.draw.live.R.layout.layout_exchange_success_dialog);
        findViewById( com.i61.draw.live.R.id.close ).setOnClickListener( v->{
            dismiss();
        } );

    }

    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    /**
     * The width is truncated to an int, so a 720-pixel-wide screen gives 576. getWindow is used
     * without a null check, so this relies on the started dialog having a window.
     */
    protected void resetCurrentDialogSize() {
        Window win = getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        int width = UiUtils.getScreenWidth();
        lp.width = (int) (0.8 * width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

}
