/*
 * Disconnect notice for a live session that counts down and then asks the caller to reconnect
 * through DialogReconnectCallback. init runs from the constructor, wiring the refresh button and
 * starting a once-per-second timer on the main thread. Both the button and the end of the
 * countdown call onDismiss and then dismiss. onStop disposes the timer, and whichever path ends
 * first clears the shared mCountDownSubscribe field.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LiveDisconnectDialog extends Dialog {

    /**
     * Both closing paths dismiss only when this is set, so it must be registered through
     * setReconnectCallBack before the countdown ends if the dialog is to close itself.
     */
    private DialogReconnectCallback mCallback;  // 重连回调

    private TextView mTvwCountDown;     // 倒计时文字

    private Disposable mCountDownSubscribe;  // 倒计时


    private Button refreshButton;  // 刷新当前页面

    public LiveDisconnectDialog(@NonNull Context context) {
        this(context, 0);
    }

    // themeResId 未使用，始终使用 PopupDialog 样式
    public LiveDisconnectDialog(@NonNull Context context, int themeResId) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }


    private void init(){
        setContentView(R.layout.dialog_live_disconnect);
        // A touch outside does not close the dialog; it closes only through the refresh button or
        // the countdown.
        setCanceledOnTouchOutside(false);
        refreshButton = (Button) findViewById(R.id.net_error_refresh);
        mTvwCountDown = (TextView) findViewById(R.id.tvw_countdown);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a callback the click is only recorded and the dialog stays open.
                if(mCallback != null){
                    mCallback.onDismiss();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The timer starts at construction, not at show, so any delay before show counts against
        // the countdown. The first tick arrives after one second with value 0, then 1, 2 and so
        // on.
        mCountDownSubscribe = Flowable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        // Tick o leaves 5-o seconds: ticks 0 to 4 show 5 down to 1, and tick 5,
                        // about six seconds after construction, reaches 0 and triggers the
                        // reconnect.
                        long second = 5 - o;
                        if(second <= 0) {
                            // The null and disposed check makes the reconnect fire only once, even
                            // if another tick was already queued when disposal happened.
                            if (mCountDownSubscribe != null && !mCountDownSubscribe.isDisposed()) {
                                mCountDownSubscribe.dispose();
                                mCountDownSubscribe = null;
                                if(mCallback!=null){
                                    mCallback.onDismiss();
                                    dismiss();
                                }
                            }
                        } else {
                            mTvwCountDown.setText("(" + second + "S后自动重连)");
                        }
                    }
                });
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ending the countdown here keeps the timer from calling the callback after the dialog has
        // stopped.
        if (mCountDownSubscribe != null && !mCountDownSubscribe.isDisposed()) {
            mCountDownSubscribe.dispose();
            mCountDownSubscribe = null;
        }
    }

    public void setReconnectCallBack(DialogReconnectCallback callBack){
        mCallback = callBack;

    }

    public interface DialogReconnectCallback{
        void onDismiss();
    }

}
