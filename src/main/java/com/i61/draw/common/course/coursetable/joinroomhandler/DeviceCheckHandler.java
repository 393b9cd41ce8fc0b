/*
 * Runs a device check before joining, unless a stored preference flag says the device already
 * passed. When the check runs, its dialog callbacks decide whether the request moves on. Success
 * and skip both hand the same context, course and SDK data to the next handler. A failure only
 * records its code and message, which are reported as a failed join with a permission error type
 * when the dialog is dismissed.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import android.content.Context;

import com.i61.draw.common.course.classroom.devicecheck.DeviceCheckDialog;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.entity.monitor.JoinRoom;
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils;
import com.i61.draw.common.course.common.monitor.sdk.JoinErrorTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.LiveTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.StatusEnum;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;

/**
 * 设备检测处理器
 */
public class DeviceCheckHandler extends Handler {

    public DeviceCheckHandler(HandlerCallback handlerCallback) {
        super(handlerCallback);
    }

    @Override
    public void handleRequest(Context context, CourseInfoResponse.UserCourseInfo data, SupplySdkBean supplySdkBean) {
        // A missing key defaults to false, so a device without the flag always sees the check.
        boolean isPassDeviceCheckDialog = SharedPreferencesUtil.getInstance().getBoolean(
                "key_sp_device_check_pass", false);
        if (!isPassDeviceCheckDialog) {
            LogUtil.info("course_interact", "设备检测弹窗");
            DeviceCheckDialog deviceCheckDialog = new DeviceCheckDialog(data.getRoomUserScheduleId(), supplySdkBean, context);
            deviceCheckDialog.setDeviceCheckResult(new DeviceCheckDialog.DeviceCheckResult() {
                // Last failure details from onCheckFail; they keep their defaults of 0 and null if
                // the dialog closes without a failure.
                private int errorCode;
                private String errorMsg;

                @Override
                public void onDeviceCheckSuccess(boolean passed) {
                    LogUtil.info("course_interact", "设备检测成功");
                    // Moves to the next handler without consulting the passed flag.
                    getNextHandler().handleRequest(context, data, supplySdkBean);
                }

                @Override
                public void onDeviceCheckSkip() {
                    getNextHandler().handleRequest(context, data, supplySdkBean);
                    LogUtil.info("course_interact", "跳过设备检测");
                }

                @Override
                public void onCheckFail(int code, String message) {
                    LogUtil.error("course_interact", "设备检测失败，errorCode：" + code + "errorMsg:" + message);
                    errorCode = code;
                    errorMsg = message;
                }

                @Override
                public void onDismiss() {
                    // Every dismissal reports a startup failure using the most recently stored
                    // error, with an empty first field and an unknown live type.
                    CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoom(
                            "",
                            LiveTypeEnum.LIVE_UNKNOWN.getCode(),
                            StatusEnum.STATUS_FAIL.getCode(),
                            errorMsg,
                            JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_PERMISSION.getCode(),
                            String.valueOf(errorCode), data.getCourseTypeInt()),
                            data.getChannel()
                    );
                    LogUtil.error("course_interact", "设备检测弹窗关闭，errorCode：" + errorCode + "errorMsg:" + errorMsg);
                }
            });
            deviceCheckDialog.startCheck(false);
        } else {
            // Devices already marked as passed go directly to the next handler, with no dialog.
            getNextHandler().handleRequest(context, data, supplySdkBean);
        }
    }

}
