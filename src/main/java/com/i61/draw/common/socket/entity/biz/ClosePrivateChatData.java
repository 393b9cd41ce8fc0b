/*
 * @Keep holder for a privateChatUid and the list of MicrophoneStateData entries that comes with
 * it.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ClosePrivateChatData {

    private int privateChatUid;

    /**
     * Null until set. The list is stored and returned exactly as given, not copied.
     */
    private List<MicrophoneStateData> users;

    public int getPrivateChatUid() {
        return privateChatUid;
    }

    public List<MicrophoneStateData> getUsers() {
        return users;
    }

    public void setPrivateChatUid(int privateChatUid) {
        this.privateChatUid = privateChatUid;
    }

    public void setUsers(List<MicrophoneStateData> users) {
        this.users = users;
    }
}
