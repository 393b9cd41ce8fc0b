/*
 * Shows a loading dialog over a translucent window and closes itself after a fixed ten-second
 * delay. The timer is an RxJava Flowable delayed on the io scheduler and observed on the main
 * thread so finish() runs on the UI thread; onDestroy dismisses the dialog and disposes the timer.
 */
package com.i61.draw.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.i61.module.base.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OneClickLoginDialogActivity extends Activity {

    /**
     * Held so onDestroy can dismiss it; onDestroy is the only place the shown code dismisses it.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Handle to the pending close timer; disposing it in onDestroy stops a late finish() call on
     * an activity that is already gone.
     */
    Disposable delayDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Close automatically after 10 seconds
        delayDisposable = Flowable.just(1).delay(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Integer>() {
                            @Override
                            public void accept(Integer response) throws Exception {
                                // Runs on the main thread because of observeOn; the emitted value
                                // is ignored.
                                OneClickLoginDialogActivity.this.finish();
                            }
                        });
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        // If the activity closes before ten seconds pass, this cancels the timer before it fires.
        if (delayDisposable!=null){
            delayDisposable.dispose();
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
