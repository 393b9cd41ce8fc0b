/*
 * Fetches the course purchase agreement setting from the course table service and posts the value
 * of its first entry to the view through uc.onCoursePrivacy. Failures and empty results post
 * nothing.
 */
package com.i61.draw.personal.setting.privacy

import com.i61.draw.common.course.common.entity.CommonConfigResponse
import com.i61.draw.common.course.common.service.CourseTableService
import com.i61.draw.common.network.CommonSubscribe
import com.i61.module.base.basemvvm.BaseViewModel
import com.i61.module.base.basemvvm.event.SingleLiveEvent
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.util.CommonRxRequestUtil

class PrivacyViewModel:BaseViewModel() {

    class UIChangeObservable {
        var onCoursePrivacy = SingleLiveEvent<String>()
    }
    var uc = UIChangeObservable()

    fun getBuyCoursePrivacy(){
        NetWorkManager.getHttpInstance().create(CourseTableService::class.java)
            .getCoursePrivacy("1","CoursePurchaseAgreement","1")
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CommonSubscribe<CommonConfigResponse>(){
                override fun onComplete() {
                }

                override fun onSuccess(response: CommonConfigResponse?) {
                    // Nothing is posted when the response is null, the data list is null or empty,
                    // or the first entry's value is null. Only the first entry is read, and any
                    // others are ignored.
                    response?.data?.let {
                        if(it.isNotEmpty()){
                            it[0].value?.let { str->
                                uc.onCoursePrivacy.setValue(str)
                            }
                        }
                    }
                }

                // The failure is dropped without a message, so the view gets no event and the
                // agreement button stays as it was.
                override fun onFailed(code: Int, msg: String?) {
                }

            })
    }
}
