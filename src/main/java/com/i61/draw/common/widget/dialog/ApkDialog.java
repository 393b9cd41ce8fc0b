/*
 * A non-cancelable dialog that shows download progress in a number bar and offers a single cancel
 * button. It inflates its layout in the constructor, so setDownloadProcess can be called as soon
 * as the object exists. Back presses and outside touches are ignored, so the cancel text is the
 * only way for the user to leave. It dismisses the dialog and then notifies the optional callback.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ApkDialog extends Dialog {

    private TextView mTvwCancel;
    private NumberProgressBar   mPrograssBar;

    public ApkDialog(@NonNull Context context, int themeResId, DialogFunctionCallback callback) {
        super(context, themeResId);
        // Both flags are off, so the callback below is the only dismissal path the user has.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_apk);
        mPrograssBar = findViewById(R.id.number_progress_bar);
        mTvwCancel=(TextView) findViewById(R.id.tvw_cancel);
        mTvwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static ApkDialog builder(Context context, int themeResId, DialogFunctionCallback callback){
        return new ApkDialog(context,themeResId, callback);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window wraps its content and gets a fully transparent background, so only the
        // layout's own drawing is visible.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Progress updates are dropped while the dialog is hidden, so callers may keep reporting after
     * dismissal.
     */
    public void setDownloadProcess(int process){
        if(isShowing())
            mPrograssBar.setProgress(process);
    }

    public ApkDialog showDialog() {
        show();
        return this;
    }

    public interface DialogFunctionCallback {
        void onCancel();
    }

}
