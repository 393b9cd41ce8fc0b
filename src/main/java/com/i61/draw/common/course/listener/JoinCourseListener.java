/*
 * Callback with one method per outcome of a join attempt; only the failure carries a message text.
 */
package com.i61.draw.common.course.listener;

import androidx.annotation.Keep;

/**
 * Result of joining a class room (late, over, token expired, joined, failed).
 */
@Keep
public interface JoinCourseListener {

    void onLateForClass();

    void onClassOver();

    void onTokenExpire();

    void onJoinRoomSuccess();

    void onJoinRoomFail(String msg);
}
