/*
 * Holds one user's microphone state and whether that state change has been carried out, keyed by
 * uid; @Keep exempts the class from code shrinking and renaming.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import androidx.annotation.Keep;

@Keep
public class MuteStateData {
    private int uid;
    private boolean state; // 麦克风状态
    private boolean executeResult; // 是否已执行

    public int getUid() {
        return uid;
    }

    public boolean isExecuteResult() {
        return executeResult;
    }

    public boolean isState() {
        return state;
    }

    public void setExecuteResult(boolean executeResult) {
        this.executeResult = executeResult;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
