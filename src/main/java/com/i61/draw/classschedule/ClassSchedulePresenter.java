/*
 * Connects the class-schedule view to its model: each public method asks the model for a stream
 * keyed by a page code, subscribes, logs the outcome and hands the result to the view. The CMS
 * request goes through the shared CommonRxRequestUtil transformer and reports null to the view on
 * failure. The pop-up request passes through RxLifecycleUtils.bindToLifecycle with the view, and
 * forwards only responses whose code is 200.
 */
package com.i61.draw.classschedule;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

public final class ClassSchedulePresenter extends BasePresenter<ClassScheduleContract.Model, ClassScheduleContract.View> implements ClassScheduleContract.Presenter {
    private final String TAG = "ClassSchedulePresenter";
    public ClassSchedulePresenter(ClassScheduleContract.View view) {
        super(view);
        // The model is built here rather than passed in, so each presenter instance owns its own
        // ClassScheduleModel.
        mModel = new ClassScheduleModel();
    }

    @Override
    public void getCmsPageResource(String pageCode) {
        mModel.getCmsPageResource(pageCode).compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CmsCommonSubscribe<CmsResponse>() {
                    @Override
                    public void onFailed(int errorType, String err) {
                        LogUtil.error(TAG, "pageCode:" + pageCode + ",getCmsPageResource onFailed,code :" + errorType + ",msg:" + err);
                        // Failure still calls refreshCmsData, with null, so the view gets a
                        // refresh callback on both outcomes.
                        mView.refreshCmsData(null);
                    }

                    @Override
                    public void onSuccess(CmsResponse result) {
                        if (null != result) {
                            LogUtil.i(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onSuccess:" + result.toString());
                        }
                        // A null result is still forwarded; the null check above only guards the
                        // log line.
                        mView.refreshCmsData(result);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPopConfig(String pageCode) {
        mModel.getCoursePopConfig(pageCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onFailed(int errorType, String err) {
                        // Failures are only logged; the view is not called, so it gets no pop-up
                        // config at all.
                        LogUtil.error(TAG, "pageCode:" + pageCode + ",getPopConfig onFailed,code :" + errorType + ",msg:" + err);
                    }

                    @Override
                    public void onSuccess(CoursePopResponse result) {
                        if (null != result) {
                            LogUtil.i(TAG, "onSuccess: CoursePopResponse = " + result.toString());
                        }
                        // Only a response code of 200 reaches the view; any other code is dropped
                        // after the log line.
                        if (result.getCode() == 200) {
                            if (mView != null) {
                                mView.onGetPopConfig(result);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
