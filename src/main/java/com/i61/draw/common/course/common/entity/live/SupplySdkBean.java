/*
 * Holds the data part of a BaseResponse: an app id, an int rtcType and a user id and signature
 * pair, kept as plain values behind getters and setters.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.module.base.network.entity.BaseResponse;

public class SupplySdkBean extends BaseResponse {

    private RtcSupplierNetCheckVo data;

    public RtcSupplierNetCheckVo getData() {
        return data;
    }

    public void setData(RtcSupplierNetCheckVo data) {
        this.data = data;
    }

    /**
     * Nothing here checks or converts the four fields, so null strings and any rtcType value pass
     * through exactly as set.
     */
    public static class RtcSupplierNetCheckVo {

        private String appId;

        private int rtcType;

        private String userId4NetCheck;

        private String userSig4NetCheck;

        public String getAppId() {
            return appId;
        }

        public int getRtcType() {
            return rtcType;
        }

        public String getUserId4NetCheck() {
            return userId4NetCheck;
        }

        public String getUserSig4NetCheck() {
            return userSig4NetCheck;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setRtcType(int rtcType) {
            this.rtcType = rtcType;
        }

        public void setUserId4NetCheck(String userId4NetCheck) {
            this.userId4NetCheck = userId4NetCheck;
        }

        public void setUserSig4NetCheck(String userSig4NetCheck) {
            this.userSig4NetCheck = userSig4NetCheck;
        }
    }
}
