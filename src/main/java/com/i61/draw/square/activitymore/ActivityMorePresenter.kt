/*
 * Loads activity page data and the course pop-up config for the view by subscribing to the model's
 * Flowables. The CMS page request is bound to the activity's DESTROY event and answers the view on
 * both success and failure, passing null on failure. The pop-up request is bound through
 * bindToLifecycle and reaches the view only on a non-null response whose code is 200; its failures
 * are dropped.
 */
package com.i61.draw.square.activitymore

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.network.CmsCommonSubscribe
import com.i61.draw.common.network.CommonSubscribe
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.util.RxLifecycleUtils
import com.i61.module.log.LogUtil
import com.trello.rxlifecycle2.android.ActivityEvent

class ActivityMorePresenter(rootView: ActivityMoreContract.View) :
    BasePresenter<ActivityMoreContract.Model, ActivityMoreContract.View>(rootView),
    ActivityMoreContract.Presenter {
    val TAG = "ActivityMorePresenter"

    init {
        // Each presenter creates and owns its own model instance when it is constructed.
        mModel = ActivityMoreModel()
    }

    override fun getCmsPageResource(pageCode: String?) {
        mModel.getCmsPageResource(pageCode)
            .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
            .subscribe(object : CmsCommonSubscribe<CmsResponse>() {
                override fun onSuccess(data: CmsResponse) {
                    LogUtil.i(TAG, "pageCode:$pageCode,getCmsPageResource:onSuccess$data")
                    mView.refreshActivityMoreData(data)
                }

                override fun onFailed(code: Int, msg: String) {
                    LogUtil.error(TAG, "pageCode:$pageCode,getCmsPageResource:onFailed$msg")
                    // A null payload is how the view learns that the page request failed.
                    mView.refreshActivityMoreData(null)
                }

                override fun onComplete() {
                }
            })
    }

    override fun getPopConfig(pageCode: String?) {
        mModel.getCoursePopConfig(pageCode)
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : CommonSubscribe<CoursePopResponse>() {
                override fun onSuccess(data: CoursePopResponse?) {
                    LogUtil.i(TAG, "onSuccess: CoursePopResponse = $data")
                    // A non-null response with any code other than 200 is only logged and is never
                    // forwarded to the view.
                    if(data != null){
                        if (data.code == 200) { //成功
                            if (mView != null) {
                                mView.onGetPopConfig(data)
                            }
                        }
                    }
                }

                // Network failures for the pop-up config are swallowed, so the view gets no
                // callback.
                override fun onFailed(code: Int, msg: String) {

                }

                override fun onComplete() {

                }

            })
    }

}
