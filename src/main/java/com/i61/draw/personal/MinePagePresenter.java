/*
 * Loads data for the personal page through the model, formats nothing itself, and hands each
 * result or a fallback to the view. Each public method builds one request from mModel, composes it
 * with a transformer and subscribes with an anonymous subscriber whose callbacks run the view
 * updates. The CMS request is composed with CommonRxRequestUtil.getCommonRequest(), while the
 * other three are bound to the view lifecycle through RxLifecycleUtils. The user-info path also
 * merges the server fields into the shared UserInfoData held by UserInfoManager before the view
 * sees it.
 */
package com.i61.draw.personal;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

public class MinePagePresenter extends BasePresenter<MinePageContract.Model, MinePageContract.View> implements MinePageContract.Presenter {
    /**
     * Tag for every LogUtil line written by this presenter.
     */
    private final String TAG = "MinePagePresenter";

    public MinePagePresenter(MinePageContract.View view) {
        super(view);
        // The model gets this presenter as its argument and is stored in the mModel field
        // inherited from BasePresenter, which every request below reads.
        mModel = new MinePageModel(this);
    }

    /**
     * Both outcomes reach refreshCmsData, so the view must accept a null response as the failure
     * case; pageCode is captured by the callbacks only for logging.
     */
    public void getCmsPageResource(String pageCode) {
        mModel.getCmsPageResource(pageCode)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CmsCommonSubscribe<CmsResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onFailed" + msg);
                        mView.refreshCmsData(null);
                    }

                    @Override
                    public void onSuccess(CmsResponse response) {
                        LogUtil.i(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onSuccess");
                        mView.refreshCmsData(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The router string is not used here; it is passed unchanged to updateHomeworkStatus on
     * success and on failure, so the view always gets one call per request.
     */
    public void getHomeworkStatus(long homeworkId, String router) {
        mModel.getHomeworkStatus(homeworkId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<IntResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.showMessage("上传失败 " + msg);
                        // The failure is reported to the monitor under the UploadHomeWork code as
                        // well as logged.
                        MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.UploadHomeWork, "获取作业状态失败！" + msg, 0);
                        LogUtil.error(TAG, "获取作业状态失败,getHomeworkStatus, code: " + code + ",msg:" + msg);
                        // On failure the view receives status 0 with the same router, in place of
                        // the server value.
                        mView.updateHomeworkStatus(0, router);
                    }

                    @Override
                    public void onSuccess(IntResponse response) {
                        mView.updateHomeworkStatus(response.getData(), router);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The fetched fields are written into the cached UserInfoData instance from
        // UserInfoManager, not into a new object.
        mModel.getUserInfo()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<UserInfoResponse>() {

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                        UserInfoResponse.DataBean data = response.getData();
                        // With no data body only a message is shown; the cached user info stays
                        // unchanged and updateUserInfo is not called.
                        if (data == null) {
                            mView.showMessage("数据为空：null");
                            return;
                        }
                        userInfo.setUserId(data.getUserId());
                        userInfo.setNickName(data.getNickname());

                        userInfo.setAvatarUrl(data.getHeadurl());
                        userInfo.setBirthMonth(data.getBirthmonth());
                        userInfo.setSex(data.getSex());
                        // getStudentDetailType() is null-checked, like belong and
                        // standardCourseHour.
                        if (data.getStudentDetailType() != null) {
                            userInfo.setStudentType(data.getStudentDetailType().getFirstLevelType());
                            userInfo.setSubStudentType(data.getStudentDetailType().getSecondLevelType());
                        }
                        userInfo.setTelAreaCode(data.getTelAreaCode());
                        userInfo.setDrawMoney(data.getDrawMoney());
                        // The flag only turns on: a local true stays true, otherwise the server
                        // value is taken; local false with server true gives true, local true with
                        // server false gives true.
                        userInfo.setNickChangeFlag(userInfo.isNickChangeFlag() ? true : data.isNickChangeFlag());
                        UserInfoResponse.DataBean.StandardCourseHourBean standardCourseHour = data.getStandardCourseHour();
                        UserInfoResponse.DataBean.Belong belong = data.getBelong();
                        if (belong != null) {
                            userInfo.setBelongTel(belong.getTel());
                        }
                        // All course-hour fields come from this optional block; when it is absent
                        // they keep their earlier cached values.
                        if (standardCourseHour != null) {
                            userInfo.setBenefitCardUrl(standardCourseHour.getBenefitCardUrl());
                            userInfo.setUserBenefitCardCount(standardCourseHour.getUserBenefitCardCount());
                            userInfo.setGiftCourseNumber(standardCourseHour.getGif());
                            userInfo.setLeftCourseNumber(standardCourseHour.getLeft());
                            userInfo.setPrepareCourseNumber(standardCourseHour.getPrepareOpenCourseHour());
                            userInfo.setPrepareCourseUrl(standardCourseHour.getPreCourseTokenUrl());
                            userInfo.setUsedCourseNumber(standardCourseHour.getOpenCourseHour());
                            userInfo.setUsedCourseUrl(standardCourseHour.getTokenUrl());
                            // saveOrUpdateUserInfo runs only inside this branch; without
                            // standardCourseHour the changed object still reaches the view at the
                            // next step.
                            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo);
                        }
                        // Runs whether or not the save above happened, passing the same object
                        // that was modified.
                        mView.updateUserInfo(userInfo);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The pop config reaches the view only when the response code is 200 and the view is still
     * present; other codes are just logged.
     */
    public void getPopConfig(final String popCode) {
        mModel.getCoursePopConfig(popCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onSuccess(CoursePopResponse response) {
                        LogUtil.debug(TAG, "onSuccess: CoursePopResponse = " + response);
                        if (response.getCode() == 200) {
                            if(mView != null){
                                mView.onGetPopConfig(response);
                            }
                        }

                    }

                    // Failures are dropped with no message, log or view call.
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
