/*
 * Drives the course home page. Each Presenter call starts one request, either through
 * CoursePageModel or directly through NetWorkManager services. Each result is forwarded to the
 * View, in most callbacks only while mView is still set. The home page load also records startup
 * and request-status properties for monitoring, and getUserInfo merges the server profile into the
 * UserInfoManager record. Some subscriptions are tied to the view or fragment lifecycle through
 * RxLifecycleUtils. onDestroy unregisters the courseware download callback and drops the context,
 * and isSkip reads the local GreenDAO table of skipped courseware downloads.
 */
package com.i61.draw.course;

import android.content.Context;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.course.ActivityIconResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.CustomerServiceResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.CourseService;
import com.i61.draw.common.network.service.MessageService;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.SkipCourseWareDownload;
import com.i61.module.base.database.entity.SkipCourseWareDownloadDao;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.network.NetworkInfoUtil;
import com.i61.module.log.LogUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoursePagePresenter extends BasePresenter<CoursePageContract.Model, CoursePageContract.View> implements CoursePageContract.Presenter {
    /**
     * Tag passed to LogUtil for this class's log lines.
     */
    private final String TAG = "CoursePagePresenter";
    /**
     * Shared CourseWareManager instance, used here only to remove this class's download callback
     * in onDestroy.
     */
    private CourseWareManager mWareManager;
    private long courseInfoId = 0;
    /**
     * Application context, read by the home page failure path to check connectivity and cleared in
     * onDestroy.
     */
    private Context mContext;

    public CoursePagePresenter(CoursePageContract.View view, Context applicationContext) {
        super(view);
        mContext = applicationContext;
        // The model gets this presenter at construction, so its back-reference is in place before
        // any request starts.
        mModel = new CoursePageModel(this);
        mWareManager = CourseWareManager.getInstance();
    }

    /**
     * 判断是否在跳课表里
     */
    private boolean isSkip(int uid, int roomUserScheduleId) {
        // Any exception from the query is treated like an empty result, so a database failure
        // reads as "not skipped".
        List<SkipCourseWareDownload> list;

        try {
            list = GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(SkipCourseWareDownload.class)

                    .where(SkipCourseWareDownloadDao.Properties.Uid.eq(uid),
                            SkipCourseWareDownloadDao.Properties.RoomUserScheduleId.eq(roomUserScheduleId)
                    )
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        // True when at least one row matches both the uid and the schedule id; several matching
        // rows count the same as one.
        return list != null && list.size() > 0;

    }

    @Override
    public void getActivityIcon() {
        // Calls CourseService directly, bypassing the model, with no lifecycle binding; failures
        // and completion are ignored.
        NetWorkManager
                .getHttpInstance()
                .create(CourseService.class)
                .getActivityIcon()
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ActivityIconResponse>() {
                    @Override
                    public void onSuccess(ActivityIconResponse response) {
                        if (response.getData() != null) {
                            // Icons reach the view only for students whose type differs from
                            // FormalStudentType and only when the icon list is non-empty. In every
                            // other case the response is dropped silently.
                            if (ActivityIconResponse.ActivityIconData.FormalStudentType != response.getData().getStudentType()) {
                                if (response.getData().getIconList() != null && response.getData().getIconList().size() > 0) {
                                    if (mView != null) {
                                        mView.onActivityIcon(response.getData().getIconList());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String error) {

                    }
                });
    }

    @Override
    public void getCmsHomePageResource(String pageCode) {
        // Records a "homeRefresh" device start property before the request goes out, so it is
        // logged even if the request fails.
        AppInfoPropertyStore.Companion.putDeviceStartProperty(mContext, "homeRefresh");
        // The context is captured in a final local when the request starts, so onFailed still has
        // it after onDestroy nulls mContext.
        final Context context = mContext;
        // The model already composes getCommonRequest on this flow, so the transformer is applied
        // a second time here.
        mModel.getCmsHomePageResource(pageCode)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CmsCommonSubscribe<CmsResponse>() {
                    @Override
                    public void onComplete() {
                        // Stores the end time of the main network request once the stream
                        // completes.
                        StartUpPropertyStore.Companion.putProperty("mainNetworkEndTime");
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        LogUtil.error(TAG, "pageCode: " + pageCode + ", getCmsPageResource, onFailed: " + error);
                        // The status depends on connectivity: with no connection it is
                        // REQUEST_STATUS_ERROR, and with a connection the failure is stored as
                        // REQUEST_STATUS_FAIL.
                        if(!NetworkInfoUtil.isNetworkConnected(context)){
                            StartUpPropertyStore.Companion.putProperty("requestStatus",
                                    StartUpPropertyStore.HomeRequestStatus.REQUEST_STATUS_ERROR.getCode());
                        }
                        else{
                            StartUpPropertyStore.Companion.putProperty("requestStatus",
                                    StartUpPropertyStore.HomeRequestStatus.REQUEST_STATUS_FAIL.getCode());
                        }
                        if (mView != null) {
                            mView.showMessage("首页数据获取失败，请重试");
                            // A null payload tells the view that no home page data arrived; it
                            // follows the error toast.
                            mView.onRefreshHomePage(null);
                        }
                    }

                    @Override
                    public void onSuccess(CmsResponse response) {
                        // The success status is stored before the view is refreshed, so monitoring
                        // sees it even if the view call throws.
                        StartUpPropertyStore.Companion.putProperty("requestStatus",
                                StartUpPropertyStore.HomeRequestStatus.REQUEST_STATUS_SUCCESS.getCode());
                        mView.onRefreshHomePage(response);
                    }
                });
    }

    @Override
    public void getCustomerServiceUrl() {
        LogUtil.debug(TAG, "getCustomerServiceUrl");
        // The page code is fixed to "HomePage". The view gets the click URL only when the response
        // and its data are both present, and failures are ignored.
        mModel.getCustomerServiceUrl("HomePage")
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CustomerServiceResponse>() {
                    @Override
                    public void onSuccess(CustomerServiceResponse response) {
                        if (mView != null && response != null && response.getData() != null) {
                            mView.setCustomerServiceUrl(response.getData().getClickUrl());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String error) {

                    }
                });
    }

    @Override
    public void getMessageCount() {
        // The unread count is looked up by device id. throttleFirst keeps only the first item in
        // each five-second window of this stream, and the common transformer is applied after it.
        NetWorkManager.getHttpInstance().create(MessageService.class).getMessageUnreadCount(DeviceIdUtil.getDeviceId()).throttleFirst(5, TimeUnit.SECONDS)

                .compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<IntResponse>() {
            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onSuccess(IntResponse intResponse) {
                // Failures are ignored, so the shown count stays as it was when the request fails.
                if (mView != null) {
                    mView.onUpdateMessageCount(intResponse.getData());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPopConfig() {
        // The model already applied the common transformer, so only lifecycle binding is added;
        // the subscription is cut when the fragment reaches DESTROY.
        mModel.getCoursePopConfig()
                .compose(RxLifecycleUtils.bindEventToFragmentLifecycle(mView, FragmentEvent.DESTROY))
                .subscribe(new CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onSuccess(CoursePopResponse data) {
                        LogUtil.i(TAG, "onSuccess: CoursePopResponse = " + data);
                        // Only code 200 reaches the view; any other code is logged above and
                        // dropped.
                        if (data.getCode() == 200 && mView != null) {
                            mView.onGetPopConfig(data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String error) {
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Fetched by device id from UserService directly, not through the model.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .getUserInfo(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<UserInfoResponse>() {
                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // On failure, the server's error text is shown as is.
                        if (mView != null) {
                            mView.showMessage(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {

                        // The record from UserInfoManager is updated field by field from the
                        // response, then saved below.
                        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                        UserInfoResponse.DataBean data = userInfoResponse.getData();
                        // Null data shows a message and returns before any field of the record is
                        // touched.
                        if (null == data) {
                            mView.showMessage("数据为空：null");
                            return;
                        }
                        // These profile fields are copied unconditionally, so null values in the
                        // response overwrite what the record held.
                        userInfo.setNickName(data.getNickname());
                        userInfo.setAvatarUrl(data.getHeadurl());
                        userInfo.setBirthMonth(data.getBirthmonth());
                        userInfo.setSex(data.getSex());
                        // A missing student detail type leaves the cached types as they are.
                        if (data.getStudentDetailType() != null) {
                            userInfo.setStudentType(data.getStudentDetailType().getFirstLevelType());
                            userInfo.setSubStudentType(data.getStudentDetailType().getSecondLevelType());
                        }
                        userInfo.setTelAreaCode(data.getTelAreaCode());
                        userInfo.setDrawMoney(data.getDrawMoney());
                        userInfo.setNickChangeFlag(data.isNickChangeFlag());
                        UserInfoResponse.DataBean.StandardCourseHourBean standard_CourseHour = data.getStandardCourseHour();
                        // The record is passed to saveOrUpdateUserInfo only when the course-hour
                        // block is present. Without that block, the fields set above are not saved
                        // through that call.
                        if (standard_CourseHour != null) {
                            //设置权益卡、赠送课时、剩余课时
                            userInfo.setBenefitCardUrl(standard_CourseHour.getBenefitCardUrl());
                            userInfo.setUserBenefitCardCount(standard_CourseHour.getUserBenefitCardCount());
                            userInfo.setGiftCourseNumber(standard_CourseHour.getGif());
                            userInfo.setLeftCourseNumber(standard_CourseHour.getLeft());

                            //设置待上课时数、已上课时数
                            userInfo.setPrepareCourseNumber(standard_CourseHour.getPrepareOpenCourseHour());
                            userInfo.setPrepareCourseUrl(standard_CourseHour.getPreCourseTokenUrl());
                            userInfo.setUsedCourseNumber(standard_CourseHour.getOpenCourseHour());
                            userInfo.setUsedCourseUrl(standard_CourseHour.getTokenUrl());

                            // Saving after all the setters writes the profile and course-hour
                            // values in one update.
                            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo);
                        }

                        // The view is told to refresh whether or not the record was saved.
                        mView.onUserInfoRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void listFloatingLayerMessage() {
        // Bound to the view lifecycle so the request is dropped once the page goes away; failures
        // are ignored.
        mModel.listFloatingLayerMessage()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<MessageResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String error) {

                    }

                    @Override
                    public void onSuccess(MessageResponse response) {
                        if (mView != null) {
                            // The message list is handed to the view as returned, without
                            // filtering.
                            mView.onListFloatingLayerMessage(response.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the download callback registered under this class's name
        // is removed.
        super.onDestroy();
        if (mWareManager != null) {
            mWareManager.removeDownloadCallback(CoursePagePresenter.class.getName());
        }
        // Clearing the context does not affect a home page request already in flight, because it
        // captured its own copy.
        mContext = null;
    }

    @Override
    public void readFloatingLayerMessage(long messageId) {
        // Fire-and-forget: the result is neither checked nor passed to the view, and errors are
        // ignored. The call is still bound to the view lifecycle.
        mModel.readFloatingLayerMessage(messageId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String error) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }
                });
    }
}
