/*
 * Poor-network screen: "try again" starts a new NetworkCheckAction with the same trial flag and
 * SDK config, so the probe runs again. This screen has no path forward except the retry.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 网络差
 */
public class NetworkCheckPoorAction extends BaseCheckAction {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_network_poor;
    }

    @Override
    protected void initContentView(View contentView) {
        contentView.findViewById(R.id.try_again).setOnClickListener(view -> {
                    nextAction(new NetworkCheckAction(getContext(), isTrial,supplySdkBean));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );
    }

    public NetworkCheckPoorAction(Context context, boolean isTrial, SupplySdkBean supplySdkBean) {
        super(context, isTrial);
        // Kept so the retried network check can look up the RTC manager and credentials.
        this.supplySdkBean = supplySdkBean;
    }
}
