/*
 * No-network screen: "try again" starts a fresh NetworkCheckAction with the same trial flag and
 * SDK config, so the last-mile probe runs again from the start.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 无网络
 */
public class NetworkCheckBrokenAction extends BaseCheckAction {

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_network_broken;
    }

    @Override
    protected void initContentView(View contentView) {
        contentView.findViewById(R.id.try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                nextAction(new NetworkCheckAction(getContext(), isTrial, supplySdkBean));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public NetworkCheckBrokenAction(Context context, boolean isTrial, SupplySdkBean supplySdkBean) {
        super(context, isTrial);
        // Kept so the retried network check can get its manager and credentials.
        this.supplySdkBean = supplySdkBean;
    }
}
