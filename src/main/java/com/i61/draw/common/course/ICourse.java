/*
 * Public contract of the course SDK, implemented by CourseImpl and obtained through
 * CourseManager.getInstance. init supplies the Application and the event listener. register hands
 * over user tokens, and the fetch methods return course lists or the course table. The join and
 * jump methods open a live room or H5 pages for a course taken from those results.
 */
package com.i61.draw.common.course;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.listener.CourseInfoCallback;
import com.i61.draw.common.course.listener.CourseTableCallback;
import com.i61.draw.common.course.listener.JoinCourseListener;

@Keep
public interface ICourse {


    /**
     *  初始化
     * @param app
     * @param courseConfig
     */
    void init(Application app, CourseConfig courseConfig);

    /**
     * 获取Application
     * @return
     */
    Application getApplication();

    /**
     * 获取监听
     * @return
     */
    CourseEventListener getCourseEventListener();


    /**
     * type is passed unchanged to the evaluate screen.
     */
    void jumpToEvaluate(Context context, int type);
    void jumpToPreview(Context context, CourseInfoResponse.UserCourseInfo item);
    void jumpToHomework(Context context, CourseInfoResponse.UserCourseInfo item);
    void jumpToCourseReview(Context context, CourseInfoResponse.UserCourseInfo item);

    void fetchCourseInfos(int page, int pageSize, int type, CourseInfoCallback callback);

    void fetchCourseInfosByTime(int page, int pageSize, CourseInfoCallback callback, int type);

    /**
     * register stores the supplied user and token data; the jump methods later read its access
     * token back to build URLs.
     */
    void register(RegisterInfo registerInfo);
    void unRegister();

    void fetchCourseTable(CourseTableCallback callback);

    /**
     * 跳转直播间
     * @param context 注意：只能是FragmentActivity
     * @param cItem 传入该课程表中获取到的课程数据
     * @param callback 请求回调
     */
    void joinRoom(FragmentActivity context, CourseInfoResponse.UserCourseInfo cItem, JoinCourseListener callback);

    void reJoinRoom(FragmentActivity context, CourseInfoResponse.UserCourseInfo cItem, JoinCourseListener callback);


}
