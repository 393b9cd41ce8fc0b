/*
 * A payload that can only be written: the client sets type and uid before sending. It has no
 * getters, so nothing in the shown code reads it back.
 */
package com.i61.draw.common.socket.entity.biz;

/**
 * Payload of STUDENT_CHECK_BACKGROUND: type 1 went to background, 0 came back; uid of the student.
 */
public class CheckBackGroundData {

    private int type;

    private int uid;

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
