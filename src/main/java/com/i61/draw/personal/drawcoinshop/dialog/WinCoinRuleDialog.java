/*
 * Shows the coin rules as numbered text, with a progress bar that stays visible until setRules is
 * called. init inflates the layout, lets an outside touch or the close button dismiss the dialog,
 * and keeps the text and progress views in fields for setRules. onStart resizes the window to 80%
 * of the screen width each time the dialog is shown.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.cms.R;
import com.i61.module.base.util.UiUtils;

import java.util.ArrayList;

public class WinCoinRuleDialog extends Dialog {
    private TextView content;
    private ProgressBar progressBar;

    public WinCoinRuleDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public WinCoinRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public WinCoinRuleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void init() {
        setContentView(com.i61.draw.live.R.layout.win_coin_rule_dialog_layout);
        setCanceledOnTouchOutside(true);

        findViewById( com.i61.draw.live.R.id.close ).setOnClickListener( v->{
            dismiss();
        } );

        content = findViewById(R.id.content);
        progressBar = findViewById(R.id.progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window win = getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        int width = UiUtils.getScreenWidth();
        lp.width = (int) (0.8 * width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * i+1 is added as numbers before the strings are joined, so ["a", "b"] becomes "1.a\n2.b\n",
     * with a trailing newline. A null list leaves the old text in place but still hides the
     * progress bar; an empty list sets empty text. Must be called after init, which every
     * constructor does.
     */
    public void setRules(ArrayList<String> data) {
        if (data != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0; i<data.size(); i++) {
                String str = i+1 + "." + data.get(i) + "\n";
                stringBuilder.append(str);
            }
            content.setText(stringBuilder.toString());
        }

        progressBar.setVisibility(View.GONE);
    }

}
