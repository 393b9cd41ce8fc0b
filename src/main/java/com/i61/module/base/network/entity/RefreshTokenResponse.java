/*
 * Extends BaseResponse with a data object holding two token strings and two long expiry values.
 * All are getter-only, so only deserialization fills them.
 */
package com.i61.module.base.network.entity;

/**
 * Answer of the refresh-token request: the new token pair and their expiry times.
 */
public class RefreshTokenResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessToken;
        private String refreshToken;
        /**
         * Longs default to 0 when absent, so a missing expiry cannot be told apart from a zero
         * one.
         */
        private long accessTokenExpire;
        private long refreshTokenExpire;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getAccessTokenExpire() {
            return accessTokenExpire;
        }

        public long getRefreshTokenExpire() {
            return refreshTokenExpire;
        }
    }
}
