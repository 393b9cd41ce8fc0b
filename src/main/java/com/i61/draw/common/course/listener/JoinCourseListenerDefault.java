/*
 * No-op implementation of JoinCourseListener: every callback does nothing, including join success,
 * join failure, lateness, class end and token expiry. A subclass can override just the events it
 * needs.
 */
package com.i61.draw.common.course.listener;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public class JoinCourseListenerDefault implements JoinCourseListener {

    @Override
    public void onLateForClass() {
        //迟到
    }

    @Override
    public void onClassOver() {
        //下课结束
    }

    @Override
    public void onTokenExpire() {
        //登录过期
    }

    @Override
    public void onJoinRoomSuccess() {
        //进入房间成功回调
    }

    @Override
    public void onJoinRoomFail(@NotNull String msg) {

    }
}
