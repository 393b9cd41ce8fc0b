/*
 * An outgoing envelope with only setters. Unlike SocketReq, nothing is pre-filled, so the sender
 * must set id, type and timestamp itself. Its payload is a String.
 */
package com.i61.draw.common.socket.entity.biz;

/**
 * The client's "leave class" command (ROOM_OVER_CLASS) envelope.
 */
public class OverClassRequest {

    private String id;

    private int type;

    private long timestamp;

    private String data;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(String data) {
        this.data = data;
    }
}
