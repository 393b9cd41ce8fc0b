/*
 * Good-network screen: it moves on to the final pass screen when the user taps next or after a
 * short countdown. Both paths build a new DeviceCheckPassAction with the same trial flag.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NetworkCheckGoodAction extends BaseCheckAction {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_network_good;
    }

    TextView nextStep;
    TextView countDownTv;

    public NetworkCheckGoodAction(Context context, boolean isTrial) {
        super(context, isTrial);
    }

    @Override
    protected void initContentView(View contentView) {
        nextStep = contentView.findViewById(R.id.next_step);
        nextStep.setOnClickListener(view -> {
            nextAction(new DeviceCheckPassAction(getContext(), isTrial));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        countDownTv = contentView.findViewById(R.id.count_down);
        // Ticks come every second, and ticks 0 to 2 show 2, 1 and 0 seconds. Tick 3 at about 4 s
        // moves on, and the null check makes that happen only once.
        delayCloseDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e >= 3) {
                        if (delayCloseDisposable != null) {
                            delayCloseDisposable.dispose();
                            delayCloseDisposable = null;
                            nextAction(new DeviceCheckPassAction(getContext(), isTrial));
                        }
                        return;
                    }
                    countDownTv.setText("(" + (2 - e) + "秒后自动进入)");
                });

    }


    private Disposable delayCloseDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when this step is torn down so it can't advance the flow from a
        // screen that's gone.
        if (delayCloseDisposable != null) {
            delayCloseDisposable.dispose();
            delayCloseDisposable = null;
        }
    }
}
