/*
 * Sends the edited child profile to the user service and loads the sign-up age limit from the
 * course service. Each result goes back to the view given to the constructor. Both requests use
 * CommonSubscribe callbacks. A successful upload also rewrites the cached user's student types, so
 * later screens see the updated status.
 */
package com.i61.draw.personal.editPersonalInformation

import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.entity.BooleanResponse
import com.i61.draw.common.entity.SignUpAgeLimitResponse
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.CourseMainService
import com.i61.draw.common.network.service.UserService
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class EditPersonalInformationPresenter(rootView: EditPersonalInformationContract.View) :
    BasePresenter<EditPersonalInformationContract.Model, EditPersonalInformationContract.View>(),
    EditPersonalInformationContract.Presenter {

    val TAG = "EditPersonalInformationPresenter"
    /**
     * Every callback reports to this view, so it must stay usable until the requests finish.
     */
    var editPersonalInformationActivity: EditPersonalInformationContract.View = rootView

    override fun getSignUpAgeLimit(){
        // The request runs on the IO scheduler and its callbacks are observed on the Android main
        // thread, so the view may be touched inside them.
        NetWorkManager.getHttpInstance().create(CourseMainService::class.java).signUpAgeLimit.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscribe<SignUpAgeLimitResponse>() {
                override fun onSuccess(data: SignUpAgeLimitResponse?) {
                    if (null != editPersonalInformationActivity) {
                        // A response whose data is null is dropped without calling the view, while
                        // a failure sends null instead.
                        val body = data?.data
                        if(body != null){
                            val dateList = data?.data
                            editPersonalInformationActivity.onSignUpAgeLimit(dateList)
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    LogUtil.error(TAG, "getSignUpAgeLimit : code:$code msg:$msg")
                    if(editPersonalInformationActivity != null){
                        editPersonalInformationActivity.onSignUpAgeLimit(null)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * All four values go to the server as given, with no checking here, so empty strings are
     * uploaded unchanged.
     */
    override fun uploadBadyMessage(birthMonth: String, nickName: String, headImgUrl: String, sex: String){
        val appPersonalInfo = HashMap<String,String>()
        appPersonalInfo.put("birthMonth",birthMonth)
        appPersonalInfo.put("nickName",nickName)
        appPersonalInfo.put("headImgUrl",headImgUrl)
        appPersonalInfo.put("sex",sex)
        // The JSON body nests the profile one level down, for example {"appPersonalInfo":
        // {"birthMonth": ..., "sex": ...}, "channel": ...}.
        val hashMap = HashMap<String, Any>()
        hashMap.put("appPersonalInfo",appPersonalInfo)
        // The request carries the app's channel name from MyApplicationLike next to the profile.
        hashMap.put("channel",MyApplicationLike.CHANNELNAME)
        NetWorkManager.getHttpInstance().create(UserService::class.java).modifyStudentInfo(GsonUtil.createJsonRequestBody(hashMap))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CommonSubscribe<BooleanResponse>(){
                override fun onSuccess(data: BooleanResponse?) {
                    val isSuccess = data?.isData!!
                    if (true == isSuccess) {
                        // The tracking check reads studentType before the next lines overwrite it.
                        // A student of type 3 is counted as a registration once, and a repeat
                        // upload no longer sees 3.
                        if(UserInfoManager.getInstance().userInfo.studentType == 3){
                            StatisticManager.getInstance()?.trackRegisterSuccess("我的", "无需展示")
                        }
                        // Both types become 2 in the cached user info only, so nothing else is
                        // saved locally here.
                        UserInfoManager.getInstance().userInfo.studentType = 2
                        UserInfoManager.getInstance().userInfo.subStudentType = 2
                        editPersonalInformationActivity.uploadSuccess()
                    } else {
                        // A false flag from the server keeps the user on the screen with a retry
                        // message and does not call uploadSuccess.
                        ToastUtils.show("保存失败，请重试")
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // For codes 404 and 500 the fixed retry text is shown instead of the server
                    // message. Any other code, such as 400, shows msg as is.
                    if (code == 404 || code == 500) {
                        ToastUtils.show("保存失败，请重试")
                    } else {
                        ToastUtils.show(msg)
                    }
                    // The loading indicator is hidden here only on failure; on success the view's
                    // uploadSuccess takes over.
                    editPersonalInformationActivity.hideLoading()
                }

                override fun onComplete() {

                }
            })
    }
}
