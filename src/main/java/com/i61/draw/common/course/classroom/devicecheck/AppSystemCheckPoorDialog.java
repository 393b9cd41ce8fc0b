/*
 * Stand-alone dialog version of the device-system warning. It uses the same layout and the same
 * model, OS-version and memory figures as AppSystemCheckPoorAction, but has no step flow. Close
 * and next only dismiss it; the look-up link dismisses it and then opens the equipment
 * requirements page.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.TextViewClickSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppSystemCheckPoorDialog extends Dialog implements View.OnClickListener {

    private TextView check_tips;
    private TextView tv_name;
    private TextView tv_size;
    private TextView look_up;
    private TextView next_step;

    /**
     * Kept for the string formatting in onCreate; the colour lookups below use getContext()
     * instead.
     */
    private Context context;

    public AppSystemCheckPoorDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_appsystem_poor);
        // A back press can also dismiss it, which skips onClick and its click tracking.
        setCancelable(true);

        findViewById(R.id.close).setOnClickListener(this);
        check_tips = (TextView) findViewById(R.id.check_tips);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_size = (TextView) findViewById(R.id.tv_size);
        look_up = (TextView) findViewById(R.id.look_up);
        next_step = (TextView) findViewById(R.id.next_step);
        next_step.setOnClickListener(this);
        look_up.setOnClickListener(this);

        String check_tip = String.format(context.getResources().getString(R.string.chech_tips), DeviceInfoUtil.getDeviceModel());
        try {
            TextViewClickSpan.setTextHighLightWithClick(check_tips, check_tip, new TextViewClickSpan(null, DeviceInfoUtil.getDeviceModel(), Color.parseColor("#FF333333"), false)
                    , new TextViewClickSpan(null, "卡顿、黑屏", Color.parseColor("#FFFF5A4D"), false), new TextViewClickSpan(null, "更换设备", Color.parseColor("#FF3DA4FD"), false));
        } catch (Exception e) {
        }



        tv_name.setText(DeviceInfoUtil.getSystemVersion());
        tv_size.setText(DeviceInfoUtil.getTotalMemory(getContext()));

        // Same red-marking rule as the flow step: an API level under 21, or total memory divided
        // by 1e9 below 3.5.
        if (DeviceInfoUtil.getOsAPI()<21)tv_name.setTextColor(getContext().getResources().getColor(R.color.red2));
        if (DeviceInfoUtil.getTotalMemory()/1e9<3.5) tv_size.setTextColor(getContext().getResources().getColor(R.color.red2));
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons only dismiss, because this dialog has no next step to move to.
        if (id == R.id.close || id == R.id.next_step) {
            dismiss();
        }else if (id == R.id.look_up) {
            // Dismissing first means the dialog is already gone when the requirements page opens.
            dismiss();
            EquipmentRequirementsActivity.jump2Activity(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
