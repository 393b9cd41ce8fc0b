/*
 * Network step: it takes a live SDK manager for the configured RTC type and runs a last-mile
 * quality probe with the net-check credentials. It reads the first useful quality report and
 * branches to the broken, poor or good screen. The probe is disabled once a report is accepted and
 * again in onDestroy, where the handler is also unregistered. If no manager exists for the RTC
 * type, no probe starts and this step shows its view without advancing.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.eventhandler.LiveEvenHandlerDefault;
import com.i61.module.log.LogUtil;

public class NetworkCheckAction extends BaseCheckAction {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_network;
    }

    private View contentView;
    private NetworkEvenHandler networkEvenHandler;
    private LiveManager liveManager;
    private SupplySdkBean supplySdkBean;
    public NetworkCheckAction(Context context, boolean trial, SupplySdkBean supplySdkBean) {
        super(context, trial);
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected void initContentView(View contentView) {
        this.contentView = contentView;
        // Indicator step 6 marks the network stage.
        notifyChangeIndicatorState(6);
        liveManager = LiveSdk.getLiveManager(supplySdkBean.getData().getRtcType());
        if (liveManager != null) {
            networkEvenHandler = new NetworkEvenHandler();
            liveManager.registerEventHandler(networkEvenHandler);
            liveManager.enableLastmileTest(supplySdkBean.getData().getAppId(),
                    supplySdkBean.getData().getUserId4NetCheck(),  supplySdkBean.getData().getUserSig4NetCheck());
        }
        // Reset so each fresh run of this step allows one early unknown report again.
        unknownTimes = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveManager != null) {
            liveManager.disableLastmileTest();
            liveManager.unRegisterEventHandler(networkEvenHandler);
        }
    }

    /**
     * Counts ignored quality-0 reports; at most one is ignored.
     */
    private int unknownTimes = 0;

    class NetworkEvenHandler extends LiveEvenHandlerDefault {
        @Override
        public void onLastMileQuality(int quality) {
            // The first report of 0 is skipped. A second 0 goes on to the else branch and counts
            // as good, for example 0, 0 leads to the good screen.
            if (quality == 0 && unknownTimes < 1) {
                unknownTimes++;
                return;
            }
            // Stopped at once so later reports don't start a second transition.
            liveManager.disableLastmileTest();
            // Posting to the view moves the transition onto the UI thread, where view changes must
            // be made.
            contentView.post(() -> {
                try {
                    // Quality 6 means no network, so it goes to the broken screen and is checked
                    // before the range test.
                    if (quality == 6) {
                        //网络无
                        LogUtil.i(TAG, "无网络");
                        nextAction(new NetworkCheckBrokenAction(getContext(),isTrial, supplySdkBean));
                    } else if (quality >= 3) {
                        //网络不好
                        LogUtil.i(TAG, "网络差");
                        nextAction(new NetworkCheckPoorAction(getContext(),isTrial, supplySdkBean));
                    } else {
                        //网络良好
                        LogUtil.i(TAG, "网络良好");
                        nextAction(new NetworkCheckGoodAction(getContext(),isTrial));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

}
