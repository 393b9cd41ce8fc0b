/*
 * A non-cancelable, wrap-content dialog centred on screen that shows the given text and closes
 * itself 1.5 seconds after onCreate runs.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;

public class SaveSuccessDialog extends Dialog {
    private Handler mHandler;
    private Runnable mRunable;
    private TextView loading_text;
    private String loadingStr;

    /**
     * 负责加载的动画
     */
    private AnimationDrawable loading_imgBackground;

    /**
     * The text is only stored here, because the TextView exists only once onCreate inflates the
     * layout.
     */
    public SaveSuccessDialog(@NonNull Context context, String loading_text) {
        super(context,R.style.PopupDialog);
        this.loadingStr = loading_text;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending runnable stops a late cancel after a manual dismiss; mHandler is
        // still null if dismiss runs before onCreate.
        if(mHandler != null){
            mHandler.removeCallbacks(mRunable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success_save);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        loading_text = (TextView) findViewById(R.id.loading_text);
        loading_text.setText(loadingStr);
        // The Handler binds to the looper of the thread running onCreate, which is the thread the
        // runnable later runs on.
        mHandler = new Handler();
        mRunable = new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        };
        // After 1500 ms, cancel closes the dialog, and it also fires any cancel listener before
        // dismissing.
        mHandler.postDelayed(mRunable, 1500);
    }
}
