/*
 * Pairs a received socket message with the network type and business line it arrived under, so the
 * three travel as one record. @Keep stops code shrinking from removing or renaming the class and
 * its members.
 */
package com.i61.draw.common.course.common.monitor;

import androidx.annotation.Keep;

import com.i61.draw.common.socket.entity.SocketResp;

@Keep
public class SocketPoint {

    /**
     * These are the expected values for biz, but setBiz accepts any string, so they are not
     * enforced.
     */
    public static final String BIZ_BIG_CLASS = "大直播课";
    public static final String BIZ_CLASS = "小班课";


    private String networkType;//当前网络    wifi （4g）

    private String biz;//当前业务   大直播课  / 小班课

    private SocketResp socketResp;//消息包

    public String getBiz() {
        return biz;
    }

    public String getNetworkType() {
        return networkType;
    }

    public SocketResp getSocketResp() {
        return socketResp;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSocketResp(SocketResp socketResp) {
        this.socketResp = socketResp;
    }
}
