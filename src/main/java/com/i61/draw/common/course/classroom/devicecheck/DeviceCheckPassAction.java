/*
 * Final screen of the check: it moves the indicator to step 7 and ends the flow as a success when
 * the user taps the button. In a normal run it also ends by itself after a countdown. In a trial
 * run the button reads "我知道了" and the countdown text is hidden, so only the tap ends the flow.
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

public class DeviceCheckPassAction extends BaseCheckAction {


    public DeviceCheckPassAction(Context context, boolean isTrial) {
        super(context, isTrial);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_pass;
    }

    @Override
    protected void initContentView(View contentView) {

        TextView countDownTips = contentView.findViewById(R.id.count_down);
        countDownTips.setText("(5秒后自动进入)");
        // Step 7 is the last indicator position used by these actions.
        notifyChangeIndicatorState(7);
        TextView joinClassroom = contentView.findViewById(R.id.join_class_room);
        joinClassroom.setOnClickListener(view -> {
            // isTrial is passed as the skip flag, so in a trial the listener gets
            // onDeviceCheckSuccess(true).
            notifyDialogCheckSuccess(isTrial);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (isTrial) {
            joinClassroom.setText("我知道了");
            countDownTips.setVisibility(View.INVISIBLE);
        } else {
            // The first tick comes 1 s after subscribe, so the field is already assigned when the
            // handler reads it. Ticks 0 to 4 show 4 down to 0 seconds, and tick 5 at about 6 s
            // reports success.
            delayCloseDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        if (e >= 5) {
                            // The null check plus clearing the field make the auto-success fire
                            // only once, and not at all once onDestroy has disposed the timer.
                            if (delayCloseDisposable != null) {
                                delayCloseDisposable.dispose();
                                delayCloseDisposable = null;
                                notifyDialogCheckSuccess(isTrial);
                            }
                            return;
                        }
                        // For example tick e=1 shows "(3秒后自动进入)".
                        countDownTips.setText("(" + (4 - e) + "秒后自动进入)");
                    });
        }

    }

    private Disposable delayCloseDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when this step is torn down so a stale timer can't report success
        // later.
        if (delayCloseDisposable != null) {
            delayCloseDisposable.dispose();
            delayCloseDisposable = null;
        }
    }
}
