/*
 * Subscribes to each model Flowable and passes the result to the view through the null-safe mView.
 * The page request always answers the view, with null on failure, while the pop-up request answers
 * only on success.
 */
package com.i61.draw.extend

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.network.CmsCommonSubscribe
import com.i61.draw.common.network.CommonSubscribe
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.log.LogUtil

/**
 * Presenter of the extend tab; a failed page request refreshes the view with null.
 */
class ExtendPresenter(view: ExtendContract.View) : BasePresenter<ExtendContract.Model, ExtendContract.View>(view),
    ExtendContract.Presenter {

    init {
        mModel = ExtendModel()
    }

    override fun getCmsPageResource(pageCode: String?) {
        mModel?.getCmsPageResource(pageCode)?.subscribe(object : CmsCommonSubscribe<CmsResponse?>() {
            override fun onSuccess(t: CmsResponse?) {
                mView?.refreshExtendData(t)
            }

            override fun onFailed(code: Int, msg: String?) {
                // The log line includes the page code, so failures of different pages can be told
                // apart.
                LogUtil.error(TAG, "pageCode:$pageCode,getCmsPageResource:onFailed$msg")
                mView?.refreshExtendData(null)
            }

            override fun onComplete() {
            }
        })
    }

    override fun getPopConfig(pageCode: String?) {
        mModel?.getCoursePopConfig(pageCode)?.subscribe(object : CommonSubscribe<CoursePopResponse?>() {
            override fun onSuccess(t: CoursePopResponse?) {
                // A null response gives a null code, which is not 200, so it is dropped like any
                // other code.
                if (t?.code == 200) {
                    mView?.onGetPopConfig(t)
                }
            }

            // Failed pop-up config requests are ignored, and the view simply gets no call.
            override fun onFailed(code: Int, msg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    companion object {
        private const val TAG = "ExtendPresenter"
    }
}
