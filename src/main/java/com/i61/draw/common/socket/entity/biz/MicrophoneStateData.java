/*
 * One user's microphone state, decoded from an incoming command. It has setters as well, so tests
 * or local updates can build it.
 */
package com.i61.draw.common.socket.entity.biz;

/**
 * Microphone state of one user: true when the microphone is on.
 */
public class MicrophoneStateData {

    private int uid;

    private boolean state;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * JSON-shaped text for logs. For example, uid 7 with the microphone on prints {"uid":7,
     * "state":true}.
     */
    @Override
    public String toString() {
        return "{\"uid\":" + uid + ", \"state\":" + state + "}";
    }
}
