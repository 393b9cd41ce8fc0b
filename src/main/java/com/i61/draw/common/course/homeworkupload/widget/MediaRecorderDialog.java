/*
 * Shows a centered dialog during voice recording that counts elapsed seconds once the dialog is on
 * screen. onCreate finds the views before onAttachedToWindow starts a one-second timer of at most
 * 180 ticks. Each tick writes the elapsed seconds to a label and cycles through four microphone
 * images. The 180th tick stops the timer, dismisses the dialog and reports the timeout through the
 * callback. Detaching the dialog stops any timer still running.
 */
package com.i61.draw.common.course.homeworkupload.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MediaRecorderDialog extends Dialog {


    private Context mContext;
    private TextView mTvwCountDownTips;
    private ImageView mIvwRecorderState;

    private Disposable disposable;
    /**
     * Set on the first tick; nothing in this class reads it.
     */
    private boolean isShowTips;

    private double currentDBLevel = 0.00;

    public void setCurrentRecorderDB(double db) {

    }

    public void setCurrentRecorderState(boolean cancel, int seconds) {

    }

    public MediaRecorderDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Set through setTimeOutCallback; it is null-checked before the timeout call.
     */
    private OnTimeOutCallback mTimeOutCallback;

    public interface OnTimeOutCallback {

        void onTimeOut(boolean cancel);

    }

    public MediaRecorderDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.PopupDialog);
        this.mContext = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Hides the label again each time the dialog is attached, so a shown-again dialog starts
        // without the old count.
        mTvwCountDownTips.setVisibility(View.GONE);
        isShowTips = false;

        // The interval emits 0, 1, 2, … one second apart and take caps it at 180 values. Ticks are
        // moved to the main thread so they can touch views; value 0 arrives about one second after
        // the dialog is attached.
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .take(180)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The last value, 179, arrives after about 180 seconds. It stops the
                        // subscription, dismisses the dialog and reports the timeout, and the
                        // steps below still run for this tick and set the label to "180s".
                        if (aLong >= 179) {
                            disposable.dispose();
                            disposable = null;
                            dismiss();
                            if (mTimeOutCallback != null) {
                                mTimeOutCallback.onTimeOut(isCancel);
                            }

                        }

                        // The first tick shows the counter unless isCancel is set.
                        if (aLong == 0) {
                            isShowTips = true;
                            if(!isCancel) {
                                mTvwCountDownTips.setVisibility(View.VISIBLE);
                            }
                        }

                        if (aLong >= 0) {

                            // Shows one-based seconds: tick 0 shows "1s", tick 59 shows "60s".
                            mTvwCountDownTips.setText((aLong + 1) + "s");
                            // Cycles the microphone images every four seconds. For example, tick 5
                            // gives 5 % 4 = 1, which selects the second image.
                            int inSecond = (int) (aLong % 4);

                            switch (inSecond) {
                                case 0:
                                    mIvwRecorderState.setImageResource(R.drawable.icon_upload_mic1);
                                    break;
                                case 1:
                                    mIvwRecorderState.setImageResource(R.drawable.icon_upload_mic2);
                                    break;
                                case 2:
                                    mIvwRecorderState.setImageResource(R.drawable.icon_upload_mic3);
                                    break;
                                case 3:
                                    mIvwRecorderState.setImageResource(R.drawable.icon_upload_mic4);
                                    break;
                            }
                        }
                    }
                });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background, so only the layout's own drawing shows; touches outside
        // the dialog do not dismiss it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_media_recorder);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 设置位置
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Keeps the soft keyboard hidden while the dialog is up.
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            dialogWindow.setAttributes(lp);

        }

        mIvwRecorderState = findViewById(R.id.ivw_recorder_state);

        mTvwCountDownTips = findViewById(R.id.tvw_countdown_tips);
        mTvwCountDownTips.setVisibility(View.GONE);
        isShowTips = false;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the dialog leaves the screen, so no later tick updates views or
        // calls the timeout callback; the null check covers a timer already stopped at tick 179.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    /**
     * Passed to the timeout callback and checked before the first-tick counter is shown.
     */
    private boolean isCancel;

    public void setTimeOutCallback(OnTimeOutCallback mTimeOutCallback) {
        this.mTimeOutCallback = mTimeOutCallback;
    }
}
