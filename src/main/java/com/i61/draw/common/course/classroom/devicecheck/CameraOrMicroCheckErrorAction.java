/*
 * Error step shown after a failed camera or microphone check. isCamera picks the title, image and
 * tips, and the code and message it reports. Because it is a CheckError, entering it makes
 * nextAction report the failure to the dialog, and check again restarts the matching check step.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CameraOrMicroCheckErrorAction extends BaseCheckAction implements CheckError {
    private boolean isCamera = true;

    public CameraOrMicroCheckErrorAction(Context context, SupplySdkBean supplySdkBean, boolean isCamera, boolean isTrial) {
        super(context, isTrial);
        this.isCamera = isCamera;
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_camera_or_micro_error;
    }

    /**
     * Read by BaseCheckAction.nextAction right after this step is swapped in.
     */
    @Override
    public int getErrorCode() {
        if (isCamera) return CheckError.Camera;
        return CheckError.Micro;
    }

    @Override
    public String getErrorMsg() {
        if (isCamera) return "摄像头检测失败";
        return "麦克风检测失败";
    }

    @Override
    protected void initContentView(View rootView) {

        // 设备异常
        TextView title= rootView.findViewById(R.id.title);
        ImageView errorLogo= rootView.findViewById(R.id.error_logo);
        TextView tips= rootView.findViewById(R.id.tips);
        if (isCamera){
            title.setText(R.string.camera_check_error);
            errorLogo.setImageResource(R.drawable.device_check_camera_error);
            tips.setText(R.string.camera_error);
        }else {
            title.setText(R.string.micro_check_error);
            errorLogo.setImageResource(R.drawable.device_check_micro_error);
            tips.setText(R.string.micro_error);
        }

        // Retry builds a fresh step instance rather than reusing the earlier one, so the check
        // runs again from its own start.
        rootView.findViewById(R.id.check_again).setOnClickListener(v -> {
            if (isCamera) {
                nextAction(new CameraCheckAction(getContext(), supplySdkBean, isTrial));
            }else {
                nextAction(new MicroCheckAction(getContext(), supplySdkBean, isTrial));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }



}
