/*
 * Runs the two requests of the recorded-course screen and routes their results to the view. Each
 * method shows the loading dialog and subscribes to the model's Flowable bound to the activity's
 * DESTROY event. The dialog is hidden before the view's success or failure callback runs. A null
 * response is reported as a failure with a fixed message, so the view's success handlers never get
 * a null entity.
 */
package com.i61.draw.personal.courseRecord;

import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.common.entity.course.CourseRecordTypeBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CourseRecordPresenter extends BasePresenter<CourseRecordContract.Model, CourseRecordContract.View> implements CourseRecordContract.Presenter {

    public CourseRecordPresenter(CourseRecordContract.View view) {
        super(view);
        // The presenter creates its own model rather than receiving one.
        mModel = new CourseRecordModel();
    }

    @Override
    public void getCourseType() {
        // Shown before the request so the dialog covers the whole call; each result path hides it
        // again.
        mView.showLoading();
        // Binding to DESTROY ends the subscription when the activity is destroyed, so results do
        // not reach a finished screen.
        mModel.getCourseType()
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .subscribe(new CommonSubscribe<CourseRecordTypeBean>() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        mView.hideLoading();
                        mView.onTypeFail(errMsg);
                    }

                    @Override
                    public void onSuccess(CourseRecordTypeBean entity) {
                        mView.hideLoading();
                        // A null body is turned into onTypeFail, which shows the retry empty
                        // state.
                        if (entity == null) {
                            mView.onTypeFail("数据为空null");
                            return;
                        }

                        mView.onTypeSuccess(entity);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getCourseRecordList(String courseType, int page, int size) {
        // Also runs for refreshes and load-more, so the dialog appears alongside the swipe
        // spinner.
        mView.showLoading();
        mModel.getCourseRecordList(courseType, page, size)
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .subscribe(new CommonSubscribe<CourseRecordListBean>() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        mView.hideLoading();
                        mView.onCourseListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(CourseRecordListBean entity) {
                        mView.hideLoading();
                        // A null body goes through onCourseListFail, so the view steps back its
                        // page just as it does for any failed load-more.
                        if (entity == null) {
                            mView.onCourseListFail("数据为空null");
                            return;
                        }

                        mView.onCourseListSuccess(entity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
