/*
 * Holds a whiteboard message as a uid and a string payload, like WhiteBoardData but without the
 * persistence flag.
 */
package com.i61.draw.common.socket.entity.biz;

public class WhiteBoardMsgResponse {

    private int uid;
    private String wbData;

    public int getUid() {
        return uid;
    }

    public String getWbData() {
        return wbData;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWbData(String wbData) {
        this.wbData = wbData;
    }
}
