/*
 * Holder for the list of uids, as Integer objects, whose on-microphone state needs syncing. The
 * list is null until set and is kept as given.
 */
package com.i61.draw.common.socket.entity.biz;

import java.util.List;

public class MultiPlayerData {

    //需要同步上麦状态的人
    private List<Integer> shareUid;

    public List<Integer> getShareUid() {
        return shareUid;
    }

    public void setShareUid(List<Integer> shareUid) {
        this.shareUid = shareUid;
    }

    @Override
    public String toString() {
        return "MultiPlayerData{" +
                "shareUid=" + shareUid +
                '}';
    }
}
