/*
 * Shows a fixed failure popup whose only control is a close button, with its message coming from
 * the layout. On each start the window is resized to 80% of the screen width, with the height
 * wrapping the content.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.live.R;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExchangeFail3Dialog extends Dialog {

    private TextView failMsg;

    public ExchangeFail3Dialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    void init(){
        setContentView(R.layout.exchange_fail3_dialog_layout);
        findViewById(R.id.close).setOnClickListener((viewDrawer) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(viewDrawer);
        });
        failMsg = (TextView)findViewById(R.id.fail_msg);
    }

    /**
     * onStart runs on every showing, so the size is applied each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Truncated to whole pixels; for example, 1081 px gives 864.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Every constructor runs init(), so the layout and close handler are set up whichever theme
     * source is used.
     */
    public ExchangeFail3Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExchangeFail3Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
}
