/*
 * Wraps a OneClickLoginData, which extends LoginResponseData.DataBean with an account string and a
 * UserInfoResponse.DataBean.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.network.entity.BaseResponse;

public class OneClickLoginResponse extends BaseResponse
{
    OneClickLoginData data;

    public OneClickLoginData getData() {
        return data;
    }

    public void setData(OneClickLoginData data) {
        this.data = data;
    }

    public static class OneClickLoginData extends LoginResponseData.DataBean {
        private String account;
        /**
         * Public and transient, so Java serialization, and any serializer that honors the
         * modifier, skips it; after such a round trip it is null until setUserInfoVo or a direct
         * assignment fills it.
         */
        public transient UserInfoResponse.DataBean userInfoVo;

        public String getAccount() {
            return account;
        }

        public UserInfoResponse.DataBean getUserInfoVo() {
            return userInfoVo;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setUserInfoVo(UserInfoResponse.DataBean userInfoVo) {
            this.userInfoVo = userInfoVo;
        }
    }

}
