/*
 * Carries one dialog for a self-study room: an integer type, text content, an audio string, and a
 * Param holding a room user schedule id. Both classes implement Serializable, and Param must stay
 * serializable for the outer object to serialize. @Keep tells the Android build's code shrinker
 * not to remove the outer class.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SelfStudyRoomDialogData implements Serializable {

    /**
     * Defaults to 0 when not set, and no value is given a meaning in this class.
     */
    private int dialogType;
    private String content;
    private String dialogAudio;
    private Param param;

    public String getContent() {
        return content;
    }

    public String getDialogAudio() {
        return dialogAudio;
    }

    public int getDialogType() {
        return dialogType;
    }

    public Param getParam() {
        return param;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogAudio(String dialogAudio) {
        this.dialogAudio = dialogAudio;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param implements Serializable{
        /**
         * roomUserScheduleId : 192
         */

        private long roomUserScheduleId;

        /**
         * A long, so it reads 0 when the schedule id is absent.
         */
        public long getRoomUserScheduleId() {
            return roomUserScheduleId;
        }

        public void setRoomUserScheduleId(long roomUserScheduleId) {
            this.roomUserScheduleId = roomUserScheduleId;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "roomUserScheduleId=" + roomUserScheduleId +
                    '}';
        }
    }

    /**
     * Quotes content and dialogAudio, and prints param through Param.toString, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "SelfStudyRoomDialogData{" +
                "dialogType=" + dialogType +
                ", content='" + content + '\'' +
                ", dialogAudio='" + dialogAudio + '\'' +
                ", param=" + param +
                '}';
    }
}
