/*
 * Lets the host screen act on the chain's outcomes: join the room, open permission settings, or
 * start a course-ware download.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;

/**
 * 该接口供客户端进行回调，检测结束，进入直播间进行视频直播
 */
public interface HandlerCallback {
    void onJoinRoom(CourseInfoResponse.UserCourseInfo courseInfo);

    void onJump2PermissionSetting();

    void onDownloadCourseWare(CourseInfoResponse.UserCourseInfo courseInfo);
}
