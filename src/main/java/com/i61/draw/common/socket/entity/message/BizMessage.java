/*
 * A read-only envelope of incoming BIZ/GAME data. The sender's id is kept as a String. getData
 * returns an untyped Object, so each handler must convert it to its own payload class before use.
 */
package com.i61.draw.common.socket.entity.message;

/**
 * Envelope of a BIZ/GAME frame's data: {"id","type","timestamp","senderUid","data"}.
 * {@code data} stays untyped; each command handler decodes it into its own payload type.
 */
public class BizMessage {

    private String id;

    private int type;

    private long timestamp;

    private String senderUid;

    private Object data;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public Object getData() {
        return data;
    }
}
