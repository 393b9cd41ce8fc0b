/*
 * Shows the device-system warning step of the check flow. It fills one layout with the device
 * model, OS version and total memory, and paints either value red when it falls below the limits
 * the start step uses. On creation it hides the step indicator and retitles the dialog through the
 * shared callback. When the check is forced, close and next end the whole dialog; otherwise they
 * hand the flow on to the camera step.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.TextViewClickSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppSystemCheckPoorAction extends BaseCheckAction implements View.OnClickListener {

    /**
     * The SDK info is passed on so that later steps, such as the camera check, can pick their live
     * manager from it.
     */
    public AppSystemCheckPoorAction(Context context, SupplySdkBean supplySdkBean, boolean isTrial) {
        super(context, isTrial);
        this.supplySdkBean = supplySdkBean;
    }


    private TextView check_tips;
    private TextView tv_name;
    private TextView tv_size;
    private TextView look_up;
    private TextView next_step;






    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_appsystem_poor;
    }

    @Override
    protected void initContentView(View rootView) {
        rootView.findViewById(R.id.close).setOnClickListener(this);
        check_tips = (TextView) rootView.findViewById(R.id.check_tips);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_size = (TextView) rootView.findViewById(R.id.tv_size);
        look_up = (TextView) rootView.findViewById(R.id.look_up);
        next_step = (TextView) rootView.findViewById(R.id.next_step);
        next_step.setOnClickListener(this);
        look_up.setOnClickListener(this);

        notifyChangeIndicatorHide(true);
        notifyChangeTitle("设备系统异常");

        // The model string is formatted into the tip text, then highlighted along with two fixed
        // phrases, each in its own colour; none of the spans gets a click listener.
        String check_tip = String.format(getContext().getResources().getString(R.string.chech_tips), DeviceInfoUtil.getDeviceModel());
        try {
            TextViewClickSpan.setTextHighLightWithClick(check_tips, check_tip, new TextViewClickSpan(null, DeviceInfoUtil.getDeviceModel(), Color.parseColor("#FF333333"), false)
                    , new TextViewClickSpan(null, "卡顿、黑屏", Color.parseColor("#FFFF5A4D"), false), new TextViewClickSpan(null, "更换设备", Color.parseColor("#FF3DA4FD"), false));
        } catch (Exception e) {
        }



        tv_name.setText(DeviceInfoUtil.getSystemVersion());
        tv_size.setText(DeviceInfoUtil.getTotalMemory(getContext()));

        // These limits match AppSystemCheckStartAction.check: an API level under 21 turns the
        // version red, and so does memory under 3.5 after dividing by 1e9 (e.g. 3,000,000,000
        // gives 3.0) for the size.
        if (DeviceInfoUtil.getOsAPI()<21)tv_name.setTextColor(getContext().getResources().getColor(R.color.red2));
        if (DeviceInfoUtil.getTotalMemory()/1e9<3.5) tv_size.setTextColor(getContext().getResources().getColor(R.color.red2));
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.next_step) {
            // When the server marked the check as forced, this step is final: close and next both
            // end the dialog, so the click is tracked before the early return.
            if (isForceChecked()) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            nextAction(new CameraCheckAction(getContext(), supplySdkBean, isTrial));
        }else if (id == R.id.look_up) {
            // The requirements page opens on top, and this step stays in place.
            EquipmentRequirementsActivity.jump2Activity(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
