/*
 * Base link of a chain: each subclass gets the shared callback and runs its own check in
 * handleRequest, then can pass the same context, course data and SDK bean on to getNextHandler().
 * The next link stays null until setNextHandler is called, and a null link ends the chain.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import android.content.Context;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;

/**
 * 进入直播间前的检测处理器（责任链）
 */
public abstract class Handler {
    protected HandlerCallback handlerCallback;
    private Handler nextHandler;

    public Handler(HandlerCallback handlerCallback) {
        this.handlerCallback = handlerCallback;
    }

    public Handler getNextHandler() {
        return nextHandler;
    }

    public void setNextHandler(Handler nextHandler) {
        this.nextHandler = nextHandler;
    }

    public abstract void handleRequest(Context context, CourseInfoResponse.UserCourseInfo data, SupplySdkBean supplySdkBean);
}
