/*
 * Holds a long id, an int type and a string frame id, with three int constants numbered 1 to 3
 * that are named for the user homework id, room user schedule id and local types.
 */
package com.i61.draw.common.entity.commonWeb;

public class BuriedPointData {
    public static final int TYPE_LOCAL = 3;
    public static final int TYPE_ROOMUSERSCHEDULEID = 2;
    public static final int TYPE_USERHOMEWORKID = 1;

    public String getFrameId() {
        return frameId;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The fields come after the accessors here, and that order has no effect.
     */
    private long id;
    private int type;
    private String frameId;
}
