/*
 * Camera step of the device check. It asks the live SDK for a manager matching the RTC type in the
 * supplied SDK info and starts a camera preview in the container. The user answers good or bad:
 * good moves to the microphone step, bad to the camera error step. The preview is stopped when the
 * view detaches.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 摄像头
 */
public class CameraCheckAction extends BaseCheckAction implements View.OnClickListener {
    private View coverView;
    private LiveManager liveManager;

    public CameraCheckAction(Context context, SupplySdkBean supplySdkBean, boolean isTrial) {
        super(context, isTrial);
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_camera2;
    }

    @Override
    protected void initContentView(View rootView) {

        rootView.findViewById(R.id.good).setOnClickListener(this);
        rootView.findViewById(R.id.bad).setOnClickListener(this);
        ViewGroup cameraContains = (ViewGroup) rootView.findViewById(R.id.camera_container);
        coverView = rootView.findViewById(R.id.cover_view);

        // Needs supplySdkBean and its data to be non-null. If no manager exists for the RTC type,
        // no preview is shown, but the buttons still work.
        liveManager = LiveSdk.getLiveManager(supplySdkBean.getData().getRtcType());
        if (liveManager != null) {
            liveManager.checkCamera(cameraContains);
        }
        notifyChangeIndicatorHide(false);
        notifyChangeTitle("设备检测");
        notifyChangeIndicatorState(3);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.good) {
            // The cover is shown first, and the switch to the next step is posted 100 ms later.
            coverView.setVisibility(View.VISIBLE);
            coverView.postDelayed(() -> {
                nextAction(new MicroCheckAction(getContext(), supplySdkBean, isTrial));
            }, 100);
        } else if (i == R.id.bad) {

            coverView.setVisibility(View.VISIBLE);
            coverView.postDelayed(() -> {
                // The true argument marks the error step as a camera failure, so it reports the
                // camera error code and text.
                nextAction(new CameraOrMicroCheckErrorAction(getContext(), supplySdkBean, true, isTrial));
            }, 100);
            // 摄像头(麦克风)检测失败
            LogUtil.warn(TAG, "看不到，摄像头检测故障");

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveManager != null) {
            liveManager.stopPreview();
        }
    }
}
