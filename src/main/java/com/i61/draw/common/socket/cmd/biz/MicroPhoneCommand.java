/*
 * Holds the microphone command's id and the list of per-user states. No other envelope fields are
 * kept, and data stays null if the message carried none.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.entity.biz.MicrophoneStateData;

import java.util.List;

/**
 * ROOM_MICROPHONE_MUTE, decoded from the whole envelope: its id and the users' new microphone
 * states.
 */
public class MicroPhoneCommand {

    private String id;

    private List<MicrophoneStateData> data;

    public String getId() {
        return id;
    }

    public List<MicrophoneStateData> getData() {
        return data;
    }
}
