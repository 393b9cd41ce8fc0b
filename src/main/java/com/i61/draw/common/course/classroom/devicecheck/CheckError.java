/*
 * Gives the error codes from the device checks one shape: camera, microphone and speaker codes
 * equal the MonitorErrorCode values, and each error carries a code for monitor upload plus a
 * message.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import com.i61.module.base.monitor.MonitorErrorCode;

/**
 * 检测过程中的错误统一
 */
public interface CheckError {
    int Camera = MonitorErrorCode.Camera;
    int Micro = MonitorErrorCode.Micro;
    int Speaker = MonitorErrorCode.Speaker;

    /**
     * 错误码，用于监控上报
     */
    int getErrorCode();

    /**
     * 错误信息
     */
    String getErrorMsg();

}
