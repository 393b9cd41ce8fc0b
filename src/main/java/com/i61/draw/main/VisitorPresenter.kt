/*
 * Loads data for the visitor home page over the network and passes the results to
 * VisitorContract.View. getCmsPageResource posts the page code as a JSON body and is cut off at
 * activity destroy. On success it delivers only the first module whose template id is 212, after
 * copying the page's abtest and name onto it; a failure delivers null. getPullupLoginConfig asks
 * for one config key and parses the first entry's value string as a PullupLogin object, while a
 * failure delivers PullupLogin(false, 0).
 */
package com.i61.draw.main

import com.google.gson.Gson
import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.cms.CmsRequest
import com.i61.draw.common.entity.config.PullupLogin
import com.i61.draw.common.entity.config.PullupLoginConfig
import com.i61.draw.common.entity.config.PullupLoginConfigResponse
import com.i61.draw.common.network.CmsCommonSubscribe
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.CmsService
import com.i61.draw.common.network.service.CourseMainService
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.mvp.IModel
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.RxLifecycleUtils
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.trello.rxlifecycle2.android.ActivityEvent

class VisitorPresenter(view: VisitorContract.View) :
    BasePresenter<IModel, VisitorContract.View>(view), VisitorContract.Presenter {
    private val TAG = "VisitorPresenter"
    override fun getCmsPageResource(pageCode: String?) {
        val request = CmsRequest()
        request.pageCode = pageCode
        // Bound to the DESTROY event, so the request is cut off once the activity is destroyed.
        NetWorkManager.getHttpInstance().create(CmsService::class.java).getCmsPageResource(GsonUtil.createJsonRequestBody(request))
            .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CmsCommonSubscribe<CmsResponse>() {
                override fun onFailed(code: Int, msg: String?) {
                    LogUtil.error(TAG, "pageCode:$pageCode,getCmsPageResource:onFailed:$msg")
                    mView.refreshCmsData(null)
                }

                override fun onSuccess(data: CmsResponse?) {
                    LogUtil.i(TAG, "pageCode:$pageCode,getCmsPageResource:onSuccess${data?.toString()}")
                    // A success without modules, or with none that match, never calls the view,
                    // unlike a failure, which passes null.
                    if (data != null && data.modules != null) {
                        for (module in data.modules) {
                            val moduleTemplateId = module.moduleTemplateId
                            // Compared as a Long because moduleTemplateId is a nullable Long; the
                            // break stops a second match from being delivered.
                            if (moduleTemplateId != null && moduleTemplateId == 212L) {
                                module.abtest = data.abtest
                                module.pageName  = data.name
                                mView.refreshCmsData(module)
                                break
                            }
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    override fun getPullupLoginConfig() {
        NetWorkManager.getHttpInstance()
            .create(CourseMainService::class.java)
            .getPullupLoginConfig("1", "is_pull_up_login_page")
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CommonSubscribe<PullupLoginConfigResponse?>() {
                override fun onSuccess(data: PullupLoginConfigResponse?) {
                    // A null or empty data list delivers nothing to the view.
                    if (data?.data != null && data.data.isNotEmpty()) {
                        LogUtil.i(TAG, "getPullupLoginConfig data: " + data.data)
                        // Only the first entry is read; its value is a JSON string parsed into
                        // PullupLogin, and any cast or parse exception is thrown inside onSuccess.
                        val cdata: PullupLogin = Gson().fromJson(
                            (data.data[0] as PullupLoginConfig).value, PullupLogin::class.java)
                        LogUtil.i(TAG, "cdata: $cdata")
                        mView.onPullupLoginConfig(cdata)
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    LogUtil.error(TAG, "getNewUserTips code: $code msg:$msg")
                    if (mView != null) {
                        // The fallback config on failure, passed only while the view is still
                        // attached.
                        val cdata = PullupLogin(false, 0)
                        mView.onPullupLoginConfig(cdata)
                    }

                }

                override fun onComplete() {

                }


            }
            )

        }
}
