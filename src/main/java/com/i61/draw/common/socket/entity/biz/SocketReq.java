/*
 * A generic outgoing envelope. Id and timestamp are filled when it is built, so a caller sets only
 * type and data.
 */
package com.i61.draw.common.socket.entity.biz;

import java.util.UUID;

/**
 * Envelope of a command the client sends: a fresh id and the send time, the command type and
 * its payload.
 */
public class SocketReq<T> {

    private String id = UUID.randomUUID().toString();

    private int type;

    /**
     * The time is taken when the object is created, not when it is written to the socket.
     */
    private long timestamp = System.currentTimeMillis();

    private T data;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(T data) {
        this.data = data;
    }
}
