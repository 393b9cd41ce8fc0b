/*
 * Runs one replay-list request per call: it shows the loading dialog, subscribes to the model's
 * Flowable bound to the activity's DESTROY event, then hides the dialog and reports the result to
 * the view.
 */
package com.i61.draw.personal.courselookback;

import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CourseLookBackPresenter extends BasePresenter<CourseLookBackContract.Model, CourseLookBackContract.View> implements CourseLookBackContract.Presenter {

    public CourseLookBackPresenter(CourseLookBackContract.View view) {
        super(view);
        // The model is created here, so each presenter owns its own CourseLookBackModel.
        mModel = new CourseLookBackModel();
    }

    @Override
    public void getCourseLookBacks(int page, String size) {
        mView.showLoading();
        mModel.getCourseLookBacks(page, size)
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .subscribe(new CommonSubscribe<CourseLookBackBean>() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        mView.hideLoading();
                        mView.onGetCoursesFail(errMsg);
                    }

                    @Override
                    public void onSuccess(CourseLookBackBean courseLookBackBean) {
                        mView.hideLoading();
                        // A null body is reported as a failure, so onGetCoursesSuccess always gets
                        // a bean, although its data list may still be null.
                        if (null == courseLookBackBean) {
                            mView.onGetCoursesFail("获取数据为null");
                            return;
                        }
                        mView.onGetCoursesSuccess(courseLookBackBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
