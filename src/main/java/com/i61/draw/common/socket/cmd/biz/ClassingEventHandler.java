/*
 * Handles command 10021 (CLASSING_EVENT). It logs every payload it receives, then publishes the
 * list of ClassingRestInfo only when the list holds at least one entry.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo;
import com.i61.module.log.DLLog;

import java.util.ArrayList;

public class ClassingEventHandler extends AbstractCommandHandler<ArrayList<ClassingRestInfo>>{
    private String TAG="ClassingEventHandler";
    public ClassingEventHandler(){
        super(CommandTypeEnum.CLASSING_EVENT.getType(), "ClassingEventHandler");
    }

    private void syncRoomState(ArrayList<ClassingRestInfo> data) {
        // Logging comes before the check, so payloads that are dropped still appear in the log.
        DLLog.i(TAG,"收到消息--"+CommandTypeEnum.CLASSING_EVENT.getType()+"--data--"+data);
        // Null and empty lists are logged but not published, so onClassingRest only ever sees a
        // non-empty list.
        if (data!=null&&!data.isEmpty()){
            mLiveEventPublisher.onClassingRest(data);
        }
    }

    @Override
    public void handle(ArrayList<ClassingRestInfo> data) {
        syncRoomState(data);
    }
}
