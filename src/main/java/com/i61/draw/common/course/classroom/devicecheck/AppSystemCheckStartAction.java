/*
 * First step of the device check flow. It asks the server, after a fixed delay, whether the check
 * is forced, then reads the OS API level and total memory locally and decides pass or fail. A pass
 * fills in the device details and enables the next button, which leads to the camera check. A fail
 * swaps this view for AppSystemCheckPoorAction and hands the forced flag on. A request error shows
 * a tappable retry message that runs the whole sequence again, and the pending request is disposed
 * when the view detaches.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.DeviceCheckResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.TextViewClickSpan;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

public class AppSystemCheckStartAction extends BaseCheckAction {

    private TextView tvDeviceName;
    private TextView system_version_text;
    private TextView cup_param_text;
    private TextView nextStep;
    private View sys_tip_lay;

    /**
     * Holds the current server request so onDestroy can cancel it; each reCheck overwrites it.
     */
    private Disposable disposable;

    public final static int _1GB = 1000000000;

    public AppSystemCheckStartAction(Context context, SupplySdkBean supplySdkBean, boolean isTrial) {
        super(context, isTrial);
        this.supplySdkBean = supplySdkBean;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_appsystem_start;
    }

    @Override
    protected void initContentView(View view) {
        tvDeviceName = (TextView) view.findViewById(R.id.check_tips);
        sys_tip_lay = view.findViewById(R.id.sys_tip);
        system_version_text = (TextView) view.findViewById(R.id.system_version_text);
        cup_param_text = (TextView) view.findViewById(R.id.cup_param_text);
        nextStep = (TextView) view.findViewById(R.id.next_step);
        // The details stay hidden and next stays disabled until check() passes.
        sys_tip_lay.setVisibility(View.INVISIBLE);
        nextStep.setEnabled(false);
        nextStep.setOnClickListener(v -> {
            nextAction(new CameraCheckAction(getContext(), supplySdkBean, isTrial));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Moves the shared step indicator to state 2 for this step.
        notifyChangeIndicatorState(2);
        reCheck();
    }

    private void reCheck() {
        tvDeviceName.setClickable(false);
        tvDeviceName.setText(R.string.appsystem_check_start_tip);

        // A successful answer only sets the forced flag, and a null response counts as not forced;
        // the pass/fail decision itself is always made locally by check().
        disposable = requestDeviceCheck()
                .subscribe(deviceCheckResponse -> {
                    if (deviceCheckResponse!=null){
                        setForceChecked(deviceCheckResponse.isData());
                    } else {
                        setForceChecked(false);
                    }

                    check();
                }, throwable -> {
                    LogUtil.error(TAG, "获取设备系统参数失败:" + throwable.getMessage());
                    error();
                });

    }

    private void check() {
        int getOsAPI = DeviceInfoUtil.getOsAPI();
        double getTotalMemory = DeviceInfoUtil.getTotalMemory();
        double getTotalMemory2 = (getTotalMemory);
        double getTotalMemory3 = (getTotalMemory2/1e9);

        String info = "获取设备系统参数："+"getTotalMemory："+getTotalMemory+"getTotalMemory："+getTotalMemory3+"SDK_INT："+getOsAPI;
        LogUtil.info(TAG, info);

        // Both limits must hold: API 29 with 4,000,000,000 (4.0 after dividing by 1e9) passes,
        // while API 29 with 3,000,000,000 (3.0) fails.
        if (getOsAPI >= 21 && getTotalMemory3 >= 3.5) {

            positive();

        } else {
            negative();
            LogUtil.warn(TAG, "系统参数过低,建议更换设备");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable=null;
        }
    }

    /**
     * The poor step inherits the forced flag, so its buttons know whether to close the dialog or
     * go on to the camera step.
     */
    private void negative() {
        AppSystemCheckPoorAction appSystemCheckPoorAction = new AppSystemCheckPoorAction(getContext(), supplySdkBean, isTrial);
        appSystemCheckPoorAction.setForceChecked(isForceChecked());
        nextAction(appSystemCheckPoorAction);

    }

    private void positive() {
        tvDeviceName.setClickable(false);
        tvDeviceName.setText(DeviceInfoUtil.getDeviceModel());
        system_version_text.setText(DeviceInfoUtil.getSystemVersion());
        cup_param_text.setText(DeviceInfoUtil.getTotalMemory(getContext()));
        sys_tip_lay.setVisibility(View.VISIBLE);
        nextStep.setEnabled(true);
        nextStep.setBackgroundResource(R.drawable.device_check_btn_bg);

    }

    /**
     * Makes the device-name text clickable and highlights the retry phrase with a span whose click
     * calls reCheck again. The next button goes back to its disabled look.
     */
    private void error() {
        tvDeviceName.setClickable(true);
        tvDeviceName.setText("获取失败, 点击重新获取");

        try {
            TextViewClickSpan.setTextHighLightWithClick(tvDeviceName, tvDeviceName.getText().toString(), new TextViewClickSpan(v -> {
                reCheck();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }, "点击重新获取", Color.parseColor("#3DA4FD"), true));
        } catch (Exception e) {
            e.printStackTrace();
        }

        sys_tip_lay.setVisibility(View.INVISIBLE);
        nextStep.setEnabled(false);
        nextStep.setBackgroundResource(R.drawable.device_check_btn_bg_no);
    }


}
