/*
 * Makes sure camera and microphone permissions are granted before the request goes on.
 * Bluetooth-connect permission is also required on one device brand running API 31 or later. If
 * all needed permissions are held, the next handler runs at once. Otherwise an explanation dialog
 * asks the user to authorize, and on confirm they are requested through the supplied XXPermissions
 * instance. Only a full grant continues the chain; a permanent denial shows a toast and asks the
 * callback to open permission settings.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.dialog.MessageDialog;
import com.i61.module.log.LogUtil;

import java.util.List;

/**
 * 权限处理器
 */
public class PermissionHandler extends Handler {
    /**
     * Requester supplied by the caller; when it is null, handleRequest returns and the chain
     * stops.
     */
    XXPermissions xxPermissions;

    public PermissionHandler(HandlerCallback handlerCallback, XXPermissions xxPermissions) {
        super(handlerCallback);
        this.xxPermissions = xxPermissions;
    }

    @Override
    public void handleRequest(Context context, CourseInfoResponse.UserCourseInfo data, SupplySdkBean supplySdkBean) {
        if (xxPermissions == null) {
            return;
        }
        //判断权限是否开启，如果没有权限则申请
        boolean isPremissionGranted = ((DeviceInfoUtil.getDeviceBrand().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) ? XXPermissions.isGranted(context, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT") : XXPermissions.isGranted(context, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        if (!isPremissionGranted) {
            LogUtil.info("course_interact", "设备检测权限确认");
            new MessageDialog(context)
                    .setMessage((DeviceInfoUtil.getDeviceBrand().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? "彩虹学园需要相机、麦克风、蓝牙权限，以便您在课堂中与老师进行视频交流，正常上课" : "彩虹学园需要相机、麦克风权限，以便您在课堂中与老师进行视频交流，正常上课")
                    .setConfirm("授权").setCancel("以后再说")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            String[] permissions = (DeviceInfoUtil.getDeviceBrand().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT"} : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                            xxPermissions.permission(permissions)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            // A partial grant does not continue the chain.
                                            if (all) {
                                                //权限设置成功进入下一个处理器
                                                getNextHandler().handleRequest(context, data, supplySdkBean);
                                            }
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            // Only a permanent denial, where the system no longer
                                            // prompts, leads to the settings callback; an ordinary
                                            // denial just ends the request.
                                            if (never) {
                                                ToastUtils.show((DeviceInfoUtil.getDeviceBrand().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? "为了正常进行上课，我们需要您授予相机、麦克风和蓝牙的权限" : "为了正常进行上课，我们需要您授予相机和麦克风的权限");
                                                //之前勾选不在提醒，引导去权限设置
                                                if (handlerCallback != null) {
                                                    handlerCallback.onJump2PermissionSetting();
                                                }
                                            }
                                        }

                                    });
                        }

                        // Cancelling neither continues nor reports anything, so the request ends
                        // here.
                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();
        } else {
            getNextHandler().handleRequest(context, data, supplySdkBean);
        }
    }

}
