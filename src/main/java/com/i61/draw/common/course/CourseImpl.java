/*
 * Implements ICourse as the SDK's entry point. init stores the Application and listener, starts
 * the live SDK, starts RegisterUtil.register and reports its outcome through initResult, then
 * subscribes to ActivityMessage events on RxEventBus. register stores host-supplied tokens in
 * UserInfoManager, and the jump methods read the access token back from it to build H5 URLs.
 * joinRoom records the course and activity that the bus handler later uses to jump to the next
 * class, open homework or rejoin a room, so bus events do nothing until joinRoom has run. Course
 * list and table fetches go to CourseTableUtil's companion.
 */
package com.i61.draw.common.course;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.RegisterResponse;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.courseevaluate.CourseEvaluateActivity;
import com.i61.draw.common.course.coursetable.CourseTableUtil;
import com.i61.draw.common.course.listener.CourseInfoCallback;
import com.i61.draw.common.course.listener.CourseTableCallback;
import com.i61.draw.common.course.listener.JoinCourseListener;
import com.i61.draw.common.course.listener.JoinCourseListenerDefault;
import com.i61.draw.common.course.register.RegisterUtil;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.ActivityMessage;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *  开放一些接口给第三方用，包括初始化，课程相关
 *
 *  CourseManager.getInstance().fetchCourseInfos()
 *
 *  </pre>
 */
@Keep
public class CourseImpl implements ICourse {


    /**
     * Null until init runs; every CourseTableUtil created in this class receives this value.
     */
    Application mApplication;
    /**
     * Set only by joinRoom; bus events that arrive before any joinRoom are ignored.
     */
    private WeakReference<FragmentActivity> contextWeakReference;
    /**
     * Course last passed to joinRoom, or replaced by a live_rejoin_room message that carries a
     * UserCourseInfo; the homework, self-study and rejoin handlers act only when it is non-null.
     */
    CourseInfoResponse.UserCourseInfo curCourse;

    /**
     * Copied from the CourseConfig in init; the registration callbacks call it directly, and
     * getCourseEventListener returns it.
     */
    CourseEventListener courseEventListener;



    /**
     * Holds the RxEventBus subscription made in init.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Consumer<ActivityMessage> subscriber;

    /**
     * Only builds the bus handler; nothing is subscribed until init.
     */
    public CourseImpl() {
        subscriber = new Consumer<ActivityMessage>() {
            @Override
            public void accept(ActivityMessage activityMessage) throws Exception {
                String msg = activityMessage.getMessageTag();
                // Dispatches on the message tag; any tag not listed here is ignored.
                switch (msg) {
                    case "live_jump_to_class":
                        //跳转下一堂课
                        if (contextWeakReference != null && activityMessage.getMessageData() instanceof Long)
                        {
                            // The payload is accepted only as a Long, which is unboxed and used as
                            // the user id for jumpToNextClass.
                            long userid = (Long) activityMessage.getMessageData();

                            // get() returns null once the activity from the last joinRoom has been
                            // collected, and CourseTableUtil receives whatever it returns.
                            CourseTableUtil courseTableUtil = new CourseTableUtil(contextWeakReference.get(), mApplication);
                            courseTableUtil.jumpToNextClass(userid);
                        }
                        break;


                    // Opens homework for curCourse, using the String payload as the course id; any
                    // other payload is ignored.
                    case "live_jump_to_homework":
                        if (curCourse != null) {
                            if (activityMessage.getMessageData() instanceof String) {
                                String courseId = (String) activityMessage.getMessageData();
                                CourseTableUtil courseTableUtil = new CourseTableUtil(contextWeakReference.get(), mApplication);
                                courseTableUtil.jumpToHomeWork(curCourse, courseId);
                            }

                        }
                        break;
                    case "live_jump_to_self_study_room":
                        // Emits after a two-second delay and handles the message on the main
                        // thread, so curCourse and the payload are read when the timer fires, not
                        // when the event arrives.
                        Single.create(emitter -> emitter.onSuccess(true))
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> {
                                    if (curCourse != null) {

                                        // A RoomBean payload marks the current course as a
                                        // study-room course before rejoining; without one, the
                                        // course is rejoined with its flag unchanged.
                                        if (activityMessage.getMessageData() instanceof JoinLiveResultBean.DataBean.RoomBean) {

                                            JoinLiveResultBean.DataBean.RoomBean selfStudyRoom = (JoinLiveResultBean.DataBean.RoomBean) activityMessage.getMessageData();
                                            if (selfStudyRoom != null) {
                                                curCourse.setStudyRoomFlag(true);
                                            }
                                        }

                                        CourseTableUtil courseTableUtil = new CourseTableUtil(contextWeakReference.get(), mApplication);
                                        // A bus-triggered rejoin has no caller-supplied listener,
                                        // so a JoinCourseListenerDefault is passed instead.
                                        courseTableUtil.reJoinLiveRoom(curCourse, new JoinCourseListenerDefault());
                                    }

                                });

                        break;
                    case "live_rejoin_room":
                        // Uses the same two-second delay and main-thread handling as the
                        // self-study case.
                        Single.create(emitter -> emitter.onSuccess(true))
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> {
                                    if (curCourse != null) {
                                        if (activityMessage.getMessageData() instanceof CourseInfoResponse.UserCourseInfo){
                                            // A UserCourseInfo payload replaces curCourse, so
                                            // later handlers also use the new course; any other
                                            // payload rejoins the existing one.
                                            curCourse = (CourseInfoResponse.UserCourseInfo)activityMessage.getMessageData();
                                        }
                                        CourseTableUtil courseTableUtil = new CourseTableUtil(contextWeakReference.get(), mApplication);
                                        courseTableUtil.reJoinLiveRoom(curCourse, new JoinCourseListenerDefault());
                                    }
                                });
                        break;
                }

            }
        };
    }


    @Override
    public void init(Application app, CourseConfig courseConfig) {

        // Stored first because LiveSdk.init and every later CourseTableUtil read it.
        mApplication = app;
        courseEventListener = courseConfig.courseEventListener;
        LiveSdk.init(mApplication);

        RegisterUtil registerUtil = new RegisterUtil();
        // The registration result reaches the host only through initResult. On success it passes
        // the response's data flag and message; on failure it passes false and the error message.
        registerUtil.register(new CommonSubscribe<RegisterResponse>() {


            @Override
            public void onSuccess(RegisterResponse rsp) {
                courseEventListener.initResult(rsp.getData(),rsp.getMsg());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                courseEventListener.initResult(false,errorMsg);
            }

            @Override
            public void onComplete() {
            }
        });
        // The subscription is made right after the registration request starts, so bus events are
        // handled from init onward whatever the registration outcome.
        mCompositeDisposable.add(RxEventBus.getInstance().toFlowable(ActivityMessage.class).subscribe(subscriber));
    }



    @Override
    public void register(RegisterInfo registerInfo) {

        // A null RegisterInfo is ignored, which leaves any stored user info unchanged.
        if (registerInfo == null){
            return;
        }

        // Copies the user id, account, both tokens and both expiry values into a new UserInfoData.
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.setUid(registerInfo.getUserId());
        userInfoData.setAccessToken(registerInfo.getAccessToken());
        userInfoData.setAccount(registerInfo.getAccount());
        userInfoData.setRefreshToken(registerInfo.getRefreshToken());
        userInfoData.setAccessTokenExpire(registerInfo.getAccessTokenExpire());
        userInfoData.setRefreshTokenExpire(registerInfo.getRefreshTokenExpire());
        UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);


    }

    @Override
    public void unRegister() {

    }

    @Override
    public void jumpToEvaluate(Context context, int type) {
        CourseEvaluateActivity.Companion.jumpToEvaluateActivity(context,type);
    }

    @Override
    public void jumpToPreview(Context context, CourseInfoResponse.UserCourseInfo item) {
        // Appends token, courseInfoId and deviceId to the preview URL as a fresh query string. For
        // example, base B with token T and id 9 gives B?token=T&courseInfoId=9&deviceId=D, so B
        // must not already contain a '?'.
        String url = item.getCourseAction().getCoursePreviewUrl()+"?token="+UserInfoManager.getInstance().getUserInfo().getAccessToken()+"&courseInfoId="+item.getCourseInfoId()+"&deviceId="+DeviceIdUtil.getDeviceId();
        CommonWebInterfaceKt.launchNormalH5Page(context,url,"课程详情");
    }


    @Override
    public void jumpToHomework(Context context, CourseInfoResponse.UserCourseInfo item) {

        // Builds on the course review URL plus roomUserScheduleId; jumpToCourseReview builds
        // exactly the same URL.
        String url = item.getCourseAction().getCourseReviewUrl()+"?token="+UserInfoManager.getInstance().getUserInfo().getAccessToken()+"&courseInfoId="+item.getCourseInfoId()+"&deviceId="+DeviceIdUtil.getDeviceId()+"&roomUserScheduleId="+item.getRoomUserScheduleId();

        // Carries the schedule id, course name, course id and the built URL into the opened page.
        CourseIntentData courseIntentData = new CourseIntentData();
        courseIntentData.setRoomUserScheduleId(item.getRoomUserScheduleId());
        courseIntentData.setCourseName(item.getCourseName());
        courseIntentData.setCourseInfoId(item.getCourseInfoId());
        courseIntentData.setCourseDetailUrl(url);

        // The two entry points differ only in this third argument (0 here, 3 in
        // jumpToCourseReview) and in whether a course detail URL is set.
        CommonWebInterfaceKt.launchHomeworkH5Page(context,url,0,courseIntentData);

    }

    @Override
    public void jumpToCourseReview(Context context, CourseInfoResponse.UserCourseInfo item) {
        String url = item.getCourseAction().getCourseReviewUrl()+"?token="+UserInfoManager.getInstance().getUserInfo().getAccessToken()+"&courseInfoId="+item.getCourseInfoId()+"&deviceId="+DeviceIdUtil.getDeviceId()+"&roomUserScheduleId="+item.getRoomUserScheduleId();

        CourseIntentData courseIntentData = new CourseIntentData();
        courseIntentData.setRoomUserScheduleId(item.getRoomUserScheduleId());
        courseIntentData.setCourseName(item.getCourseName());
        courseIntentData.setCourseInfoId(item.getCourseInfoId());

        // Unlike jumpToHomework, this sets no course detail URL on the intent data.
        CommonWebInterfaceKt.launchHomeworkH5Page(context,url,3,courseIntentData);

    }


    @Override
    public void fetchCourseInfos(int page, int pageSize, int type, CourseInfoCallback callback) {
        // Passes the arguments straight through and reads no field of this instance, so it does
        // not depend on joinRoom.
        CourseTableUtil.Companion.fetchCourseInfos(page, pageSize, type, callback);
    }

    @Override
    public void fetchCourseInfosByTime(int page, int pageSize, CourseInfoCallback callback, int type) {
        // Here callback comes before type, the reverse of fetchCourseInfos; the same order is
        // passed on to CourseTableUtil.
        CourseTableUtil.Companion.fetchCourseInfosByTime(page, pageSize, callback, type);
    }


    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public CourseEventListener getCourseEventListener() {
        return courseEventListener;
    }

    @Override
    public void fetchCourseTable(CourseTableCallback callback) {
        CourseTableUtil.Companion.fetchCourseTable(callback);
    }

    @Override
    public void joinRoom(FragmentActivity context, CourseInfoResponse.UserCourseInfo cItem, JoinCourseListener callback) {
        // Recorded so that later bus messages for the next class, homework or rejoin act on this
        // course.
        curCourse = cItem;
        // Held weakly so the SDK keeps no strong reference to the host activity; the bus handlers
        // read it back with get().
        contextWeakReference = new WeakReference<>(context);
        CourseTableUtil courseTableUtil = new CourseTableUtil(context, mApplication);
        courseTableUtil.joinLiveRoom(cItem, callback);
    }

    @Override
    public void reJoinRoom(FragmentActivity context, CourseInfoResponse.UserCourseInfo cItem, JoinCourseListener callback) {
        // Unlike joinRoom, this records neither the course nor the activity, so later bus events
        // still use the values from the last joinRoom.
        CourseTableUtil courseTableUtil = new CourseTableUtil(context, mApplication);
        courseTableUtil.reJoinLiveRoom(cItem, callback);
    }


}
