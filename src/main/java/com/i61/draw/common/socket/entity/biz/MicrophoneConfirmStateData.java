/*
 * Holder for a teacher's microphone confirmation: the uid that was confirmed and the list of
 * MicrophoneStateData entries for confirmed users.
 */
package com.i61.draw.common.socket.entity.biz;

import java.util.List;

/**
 * 所有拿起麦的人
 */
public class MicrophoneConfirmStateData {

    /** 老师确认的人的uid */
    private int confirmUid;

    /** 确认对话的人 */
    private List<MicrophoneStateData> confirmList;

    public List<MicrophoneStateData> getConfirmList() {
        return confirmList;
    }

    public int getConfirmUid() {
        return confirmUid;
    }

    public void setConfirmList(List<MicrophoneStateData> confirmList) {
        this.confirmList = confirmList;
    }

    public void setConfirmUid(int confirmUid) {
        this.confirmUid = confirmUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MicrophoneConfirmStateData that = (MicrophoneConfirmStateData) o;

        // Equality rests on confirmUid alone, so two objects with uid 5 are equal whatever their
        // lists hold. The getClass check rules out subclasses.
        return confirmUid == that.confirmUid;
    }


    @Override
    public String toString() {
        // Builds JSON-like text, for example {"confirmUid":5, "confirmList":null} when the list is
        // unset.
        return "{" +
                "\"confirmUid\":" + confirmUid + ", " +
                "\"confirmList\":" + confirmList +
                '}';
    }
}
