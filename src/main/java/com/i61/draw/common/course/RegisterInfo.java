/*
 * Plain holder for the identity and token data that a host passes to ICourse.register. register
 * copies the user id, account, both tokens and both expiry values into the SDK's user info.
 */
package com.i61.draw.common.course;

import androidx.annotation.Keep;

@Keep
public class RegisterInfo {
    /**
     * When a setter is never called, the primitive fields stay 0 and the strings stay null, and
     * register copies those defaults as they are.
     */
    private int userId;
    private String accessToken,deviceId,account;
    private String refreshToken;
    /**
     * Expiry values are passed through as given; nothing here checks their unit or range.
     */
    private long accessTokenExpire;
    private long refreshTokenExpire;

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessTokenExpire() {
        return accessTokenExpire;
    }

    public String getAccount() {
        return account;
    }

    public String getDeviceId() {
        return deviceId;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpire(long accessTokenExpire) {
        this.accessTokenExpire = accessTokenExpire;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
}
