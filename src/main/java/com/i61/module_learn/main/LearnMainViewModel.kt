/*
 * Requests guide data for one tab type and publishes it through LiveData, and separately posts a
 * status change for that same type. Both methods build a JSON body from a linked map, create a
 * GuideService from the shared HTTP instance, apply the common Rx request transform and subscribe.
 * Only getGuideData feeds guideListBean; modifyTabTypeStatus ignores every outcome.
 */
package com.i61.module_learn.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.i61.module.base.network.CommonSubscribe
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.i61.module_learn.data.GuideBean
import com.i61.module_learn.data.GuideResponse
import com.i61.module_learn.net.services.GuideService

class LearnMainViewModel : ViewModel() {
    private val TAG: String = "LearnMainViewModel"
    /**
     * Observers receive bean?.data, which is null when the response or its data is null.
     */
    var guideListBean = MutableLiveData<GuideBean>()
    fun getGuideData(){
        val tabTypeList = listOf(2000001)
        val guideParams = linkedMapOf<String, Any>("tabTypeList" to tabTypeList)
        val mHttpInstance = NetWorkManager.getHttpInstance().create(GuideService::class.java)
        // The safe calls mean that if getGuideData returns null, no request is sent and nothing is
        // logged.
        mHttpInstance.getGuideData(GsonUtil.createJsonRequestBody(guideParams))?.compose(
            CommonRxRequestUtil.getCommonRequest()
        )?.subscribe(object : CommonSubscribe<GuideResponse?>() {
            override fun onSuccess(bean: GuideResponse?) {
               guideListBean.value = bean?.data
            }

            override fun onFailed(resultCode: Int, msg: String?) {
                // Failures are only logged, so guideListBean keeps its previous value.
                LogUtil.error(TAG,"提交失败，请重试:Code $resultCode: msg $msg")
            }

            override fun onComplete() {
            }
        })
    }

    fun modifyTabTypeStatus(){
        // Same code as in getGuideData's list, but sent as a single value under "type".
        val guideStatusParams = linkedMapOf<String, Any>("type" to 2000001)
        val mHttpInstance = NetWorkManager.getHttpInstance().create(GuideService::class.java)
        mHttpInstance.modifyTabTypeStatus(GsonUtil.createJsonRequestBody(guideStatusParams))?.compose(
            CommonRxRequestUtil.getCommonRequest()
        )?.subscribe(object : CommonSubscribe<BaseResponse?>() {
            override fun onSuccess(bean: BaseResponse?) {

            }

            override fun onFailed(resultCode: Int, msg: String?) {
            }

            override fun onComplete() {
            }
        })
    }
}
