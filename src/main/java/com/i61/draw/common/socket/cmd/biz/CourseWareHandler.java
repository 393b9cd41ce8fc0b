/*
 * Handles command 30007 (OPERATE_COURSE_WARE) and forwards the decoded OperateCourseWareData
 * through syncRoomState to the publisher.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;

public class CourseWareHandler extends AbstractCommandHandler<OperateCourseWareData>{
    public CourseWareHandler(){
        super(CommandTypeEnum.OPERATE_COURSE_WARE.getType(),"CourseWareHandler");
    }
    /**
     * No validation or null check happens here; the payload goes through unchanged.
     */
    private void syncRoomState(OperateCourseWareData data){
        mLiveEventPublisher.onOperateCourseWare(data);
    }
    @Override
    public void handle(OperateCourseWareData operateCourseWareData) {
        syncRoomState(operateCourseWareData);
    }
}
