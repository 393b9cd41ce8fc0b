/*
 * Carries one whiteboard message: the uid it belongs to, the board data as an opaque string, and a
 * persistence flag that defaults to false when not set. toString quotes wbData, so a null payload
 * prints as wbData='null'.
 */
package com.i61.draw.common.socket.entity.biz;

public class WhiteBoardData {
    private int uid;
    private String wbData;
    private boolean persistence;

    public int getUid() {
        return uid;
    }

    public String getWbData() {
        return wbData;
    }

    public boolean isPersistence() {
        return persistence;
    }

    public void setPersistence(boolean persistence) {
        this.persistence = persistence;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWbData(String wbData) {
        this.wbData = wbData;
    }

    @Override
    public String toString() {
        return "WhiteBoardData{" +
                "uid=" + uid +
                ", wbData='" + wbData + '\'' +
                ", persistence=" + persistence +
                '}';
    }
}
