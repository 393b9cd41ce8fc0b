/*
 * Sends a password reset request through the login service, then clears the saved password for
 * that phone number in the local account history, and reports the result to the view through the
 * events in uc. A loading dialog opens when the request is subscribed and is closed in both the
 * success and failure callbacks. The history update sits between the common request transformer
 * and the subscriber, so the subscriber sees the response only after that clean-up has been tried.
 */
package com.i61.draw.personal.setting.changepassword

import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.LoginService
import com.i61.module.base.basemvvm.BaseViewModel
import com.i61.module.base.basemvvm.event.SingleLiveEvent
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.HistoryUserInfoDataUtil

class ChangePasswordViewModel : BaseViewModel() {
    class UIChangeObservable {
        var onChangePasswordFail = SingleLiveEvent<String>()
        /**
         * Set only from onSuccess, always with the fixed text "OK".
         */
        var onChangeSuccess = SingleLiveEvent<String>()
    }
     var uc : UIChangeObservable = UIChangeObservable()

    fun changePassword(
        newPassword: String,
        oldPassword: String,
        phoneNum: String,
    ) {

        // The area code is read from the current user when the call is built, without its plus
        // sign, and sent after the three arguments.
        NetWorkManager.getHttpInstance().create(LoginService::class.java)
            .resetPwdV2(
                newPassword, oldPassword, phoneNum,
                UserInfoManager.getInstance().areaCodeWithOutPlus
            )
            .compose(CommonRxRequestUtil.getCommonRequest())
            .doOnSubscribe {
                showDialog()

            }.map { baseResponse: BaseResponse ->
                // clear the saved password of this account in the local history
                try {
                    var historyAccountBean = HistoryUserInfoDataUtil.findHistoryAccount(phoneNum)
                    historyAccountBean?.pws = ""
                    GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao()
                        .update(historyAccountBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                baseResponse
            }
            .subscribe(object : CommonSubscribe<BaseResponse>() {
                override fun onComplete() {
                }

                override fun onSuccess(data: BaseResponse?) {
                    uc.onChangeSuccess.setValue("OK")
                    dismissDialog()
                }

                // Passes the server message through unchanged, so the view may receive null.
                override fun onFailed(code: Int, msg: String?) {
                    uc.onChangePasswordFail.setValue(msg)
                    dismissDialog()
                }

            })
    }

}
