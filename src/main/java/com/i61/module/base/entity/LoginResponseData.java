/*
 * Holds the body of a login reply. BaseResponse supplies the shared envelope, and data carries a
 * DataBean with the user profile, access and refresh tokens with their expiry values, the numeric
 * user id and several account flags. The classes only store values; nothing here checks token
 * expiry or derives one field from another.
 */
package com.i61.module.base.entity;

import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.entity.UserInfoData;

/**
 * 登录获取到的信息
 */
public class LoginResponseData extends BaseResponse {

    /**
     * Stays null until setData runs, so callers must check it before reading tokens or flags.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A default-constructed DataBean holds false, 0 and null until its setters run, so a missing
     * flag reads as false and a missing expiry as 0.
     */
    public static class DataBean {
        // 用户数据
        private UserInfoData userInfoVo;
        // 是否属于首次登录，如果属于首次登录，则需要APP完善用户资料
        private boolean firstLogin;

        private String accessToken;
        private String refreshToken;

        /**
         * Expiry values are kept as raw longs; this class fixes no unit for them and never
         * compares them with the clock.
         */
        private long accessTokenExpire;
        private long refreshTokenExpire;
        // 用户id
        private int userId;
        private boolean weaklyPasswordNotify;//弱密码提醒
        private boolean firstRegister;//是否是首次登录，客户端使用此字段区分用户是注册用户还是老用户
        private boolean virtualAccount;  //是否是虚拟账号
        private boolean isModificationProtection; //是否可以编辑时间保护（注册、修改密码后不允许修改用户深度属性）


        public boolean isFirstLogin() {
            return firstLogin;
        }

        public boolean isWeaklyPasswordNotify() {
            return weaklyPasswordNotify;
        }

        public boolean isFirstRegister() {
            return firstRegister;
        }

        public boolean isVirtualAccount() {
            return virtualAccount;
        }

        /**
         * Returns the userInfoVo field; its name differs from the matching setter setUserInfoVo,
         * so a search for one will not find the other.
         */
        public UserInfoData getUserInfoVoLogin() {
            return userInfoVo;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public long getAccessTokenExpire() {
            return accessTokenExpire;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getRefreshTokenExpire() {
            return refreshTokenExpire;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * The field itself carries the is prefix, so the getter is isModificationProtection and
         * the setter setModificationProtection.
         */
        public boolean isModificationProtection() {
            return isModificationProtection;
        }

        public void setFirstLogin(boolean firstLogin) {
            this.firstLogin = firstLogin;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccessTokenExpire(long accessTokenExpire) {
            this.accessTokenExpire = accessTokenExpire;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setRefreshTokenExpire(long refreshTokenExpire) {
            this.refreshTokenExpire = refreshTokenExpire;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserInfoVo(UserInfoData userInfoVo) {
            this.userInfoVo = userInfoVo;
        }

        public void setWeaklyPasswordNotify(boolean weaklyPasswordNotify) {
            this.weaklyPasswordNotify = weaklyPasswordNotify;
        }

        public void setFirstRegister(boolean firstRegister) {
            this.firstRegister = firstRegister;
        }

        public void setVirtualAccount(boolean virtualAccount) {
            this.virtualAccount = virtualAccount;
        }

        public void setModificationProtection(boolean modificationProtection) {
            isModificationProtection = modificationProtection;
        }
    }

}
