/*
 * The public fields and the setters reach the same three values; until set, timestamp stays 0 and
 * appCode and sign stay null.
 */
package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

/**
 * Body of the OSS STS token request, signed over appCode and timestamp.
 */
@Keep
public class GetTokenReq {
    public String appCode;
    public String sign;
    public long timestamp;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
