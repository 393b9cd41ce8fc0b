/*
 * Serializable, @Keep-annotated holder for a teacher's numeric uid and string rtcUid. It only
 * stores and returns what is set, and the fields start at 0 and null.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChangeTeacherLiveConfirmData implements Serializable {
    //老师的uid
    private int uid;

    //老师的rtcUid
    private String rtcUid;

    public String getRtcUid() {
        return rtcUid;
    }

    public int getUid() {
        return uid;
    }

    public void setRtcUid(String rtcUid) {
        this.rtcUid = rtcUid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
