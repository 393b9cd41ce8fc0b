/*
 * @Keep holder for a generic message: two integer type codes, bizType and broadCastType, and a
 * content string. The codes are stored as given, with no range check.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

@Keep
public class CommonMessageData {
    private int bizType;
    private int broadCastType;
    private String content;

    public int getBizType() {
        return bizType;
    }

    public int getBroadCastType() {
        return broadCastType;
    }

    public String getContent() {
        return content;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBroadCastType(int broadCastType) {
        this.broadCastType = broadCastType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
