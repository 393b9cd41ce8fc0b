/*
 * Drives an SMS-code login screen: it requests a verification code, fetches a welcome image and
 * performs mobile login, reporting each outcome to the view through the events held in uc. A
 * successful login runs mobileLogin, then saveUserInfo, then getUseInfo: tokens are stored first,
 * then the profile is fetched, merged into the cached user and recorded as a history account, and
 * only then does loginSuccessEvent or loginModificationProtection fire. Every request shows a
 * dialog when subscribed and dismisses it in its callbacks. isShowTips is a bound visibility value
 * for the agreement tip.
 */
package com.i61.draw.login.adLogin

import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.i61.draw.common.application.callback.SharedViewModel
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.entity.login.WelcomeImageResponse
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.LoginService
import com.i61.draw.common.network.service.UserService
import com.i61.module.base.basemvvm.BaseViewModel
import com.i61.module.base.basemvvm.event.SingleLiveEvent
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.HistoryAccount
import com.i61.module.base.entity.LoginResponseData
import com.i61.module.base.entity.UserInfoResponse
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.user.entity.UserInfoData
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.HistoryUserInfoDataUtil
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager

/**
 * 登录页viewModel
 * */
class AdLoginViewModel : BaseViewModel() {
    /**
     * Passed by mobileLogin as the loginType argument of saveUserInfo.
     */
    private val LoginTypeMessage = 1
    /**
     * Sent as the source field of trackLoginSuccess; stays "未知" unless the view assigns it before
     * login succeeds.
     */
    var sourceFrom = "未知"

    /**
     * Starts hidden; onCheckedChange hides it again once the agreement box is checked, and nothing
     * in this class makes it VISIBLE.
     */
    val isShowTips = ObservableInt(View.GONE)

    val isCheckAgreement = ObservableBoolean(false)

    /**
     * The view observes these events; the view model only fires them.
     */
    var uc = UIChangeObservable()

    /**
     * ui 变化观察者
     */
    class UIChangeObservable {
        // Set to true by getAuthCode once the code request succeeds.
        var getVerifyEvent = SingleLiveEvent<Boolean>()
        // Fired only when the failure carries a non-null message.
        var getVerifyErrorEvent = SingleLiveEvent<BaseResponse>()
        // Only ever triggered through call() here, never with a LoginResponseData payload.
        var loginSuccessEvent = SingleLiveEvent<LoginResponseData>()
        // mobileLogin sends LoginResponseData objects here with code and msg filled, including the
        // local 403 case when the response has no data.
        var loginErrorEvent = SingleLiveEvent<BaseResponse>()
        var loginModificationProtection = SingleLiveEvent<String>()
        // Carries the chosen welcome image entry from getWelcomeImage.
        var loginWelComeImage: SingleLiveEvent<String> = SingleLiveEvent<String>()
        var loginWelComeImageFail = SingleLiveEvent<Boolean>()
    }

    /**
     * Fetches the profile after tokens are saved. Both callbacks end by choosing between
     * loginModificationProtection and loginSuccessEvent from dataB.isModificationProtection, so a
     * failed profile request still lets the login proceed, just without profile details or a
     * history account.
     */
    private fun getUseInfo(dataB: LoginResponseData.DataBean, md5Password: String) {
        NetWorkManager.getHttpInstance()
            .create(UserService::class.java)
            .getUserInfo(DeviceIdUtil.getDeviceId())
            .compose(CommonRxRequestUtil.getCommonRequest())
            .doOnSubscribe { showDialog() }.subscribe(object : CommonSubscribe<UserInfoResponse>() {
                override fun onFailed(code: Int, msg: String?) {
                    dismissDialog()

                    if (dataB.isModificationProtection) {
                        uc.loginModificationProtection.call()
                    } else {
                        uc.loginSuccessEvent.call()
                    }
                    LogUtil.error(getTAG(), "getUseInfo fail,code:$code,msg:$msg")
                }

                override fun onSuccess(data: UserInfoResponse?) {
                    // This is the object saveUserInfo stored moments earlier, so profile fields
                    // are added on top of the uid and tokens already held.
                    val userInfo: UserInfoData = UserInfoManager.getInstance().getUserInfo()
                    val data1 = data!!.data
                    if (data1 != null) {
                        userInfo.nickName = data1.nickname
                        userInfo.avatarUrl = data1.headurl
                        userInfo.birthMonth = data1.birthmonth
                        userInfo.sex = data1.sex
                        // When studentDetailType is absent, the student type fields keep whatever
                        // value the cached object already had.
                        if (data1.studentDetailType != null) {
                            userInfo.studentType = data1.studentDetailType.firstLevelType
                            userInfo.subStudentType = data1.studentDetailType.secondLevelType
                        }
                        userInfo.telAreaCode = data1.telAreaCode
                        val standardCourseHour = data1.standardCourseHour
                        if (standardCourseHour != null) {
                            userInfo.benefitCardUrl = standardCourseHour.benefitCardUrl
                            userInfo.userBenefitCardCount =
                                standardCourseHour.userBenefitCardCount
                            userInfo.giftCourseNumber = standardCourseHour.gif
                            userInfo.leftCourseNumber = standardCourseHour.left
                            userInfo.prepareCourseNumber =
                                standardCourseHour.prepareOpenCourseHour
                            userInfo.prepareCourseUrl = standardCourseHour.preCourseTokenUrl
                            userInfo.usedCourseNumber = standardCourseHour.openCourseHour
                            userInfo.usedCourseUrl = standardCourseHour.tokenUrl
                            // The merged profile is written back only inside this branch, when
                            // standardCourseHour is present.
                            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo)
                        }
                    }
                    // Any exception while building or inserting the history row, including data1
                    // being null at the !! below, is printed and the login still continues.
                    try {
                        val historyAccount = HistoryAccount()
                        historyAccount.areaCode =  UserInfoManager.getInstance().getAreaCode()
                        historyAccount.account = userInfo.account
                        historyAccount.avatarUrl = data1!!.headurl
                        historyAccount.nickName = data1.nickname
                        // mobileLogin passes an empty string here, since code login has no
                        // password.
                        historyAccount.pws = md5Password
                        // insertOrReplace overwrites an existing row with the same key instead of
                        // failing, so logging in again on the same account does not error.
                        GreenDaoOrmDataBase.getInstance().daoSession.historyAccountDao
                            .insertOrReplace(historyAccount)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dismissDialog()
                    // Shared login status is set only on this success path, not in onFailed.
                    SharedViewModel.adLoginStatus = 1
                    if (dataB.isModificationProtection) {
                        uc.loginModificationProtection.call()
                    } else {
                        uc.loginSuccessEvent.call()
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Builds a fresh UserInfoData holding just the id, tokens, expiries, account and virtual flag,
     * saves it, then chains getUseInfo. The save must come first because getUseInfo reads this
     * object back through getUserInfo and adds profile fields to it.
     */
    private fun saveUserInfo(
        dataBean: LoginResponseData.DataBean,
        account: String,
        loginType: Int,
        md5Password: String
    ) {
        val userInfoManager = UserInfoManager.getInstance()
        val userInfoData = UserInfoData()
        userInfoData.uid = dataBean.userId
        userInfoData.accessToken = dataBean.accessToken
        userInfoData.accessTokenExpire = dataBean.accessTokenExpire
        userInfoData.refreshToken = dataBean.refreshToken
        userInfoData.refreshTokenExpire = dataBean.refreshTokenExpire
        userInfoData.account = account
        userInfoData.isVirtualAccount = dataBean.isVirtualAccount
        userInfoManager.saveOrUpdateUserInfo(userInfoData)
        getUseInfo(dataBean, md5Password)
    }

    /**
     * 获取验证码
     */
    fun getAuthCode(checkToken: String?, phoneNum: String, telAreaCode: String) {
        // A null checkToken is sent as an empty string.
        NetWorkManager.getHttpInstance().create(LoginService::class.java)
            .authCode(checkToken ?: "", phoneNum, telAreaCode)
            .compose(CommonRxRequestUtil.getCommonRequest())
            .doOnSubscribe { showDialog() }
            .subscribe(object : CommonSubscribe<BaseResponse?>() {
                // When msg is null the dialog closes but no event fires, so the view is not told
                // about the failure.
                override fun onFailed(code: Int, msg: String?) {
                    dismissDialog()
                    if (msg != null) {
                        val baseResponse = BaseResponse()
                        baseResponse.code = code
                        baseResponse.msg = msg
                        uc.getVerifyErrorEvent.setValue(baseResponse)
                    }
                }

                override fun onSuccess(data: BaseResponse?) {
                    dismissDialog()
                    uc.getVerifyEvent.setValue(true)
                }

                override fun onComplete() {}
            })
    }

    /**
     * 获取welcome图片
     */
    fun getWelcomeImage(pageCode: Int) {
        // Requests welcome images for the app channel and page, then picks one entry according to
        // screen shape.
        val loginService =
            NetWorkManager.getHttpInstance().create(LoginService::class.java)
        loginService.getWelcomeImage(MyApplicationLike.CHANNELNAME, pageCode)
            .compose(CommonRxRequestUtil.getCommonRequest())
            .doOnSubscribe { showDialog() }
            .subscribe(object : CommonSubscribe<WelcomeImageResponse>() {
                override fun onFailed(code: Int, msg: String?) {
                    dismissDialog()
                    uc.loginWelComeImageFail.setValue(true)
                    LogUtil.error(getTAG(), "getWelcomeImage fail,code:$code,msg:$msg")
                }

                override fun onSuccess(data: WelcomeImageResponse?) {
                    dismissDialog()
                    val data1 = data?.data
                    // A null list dismisses the dialog without firing either event.
                    if (data1 != null)
                        if (data1.isNotEmpty()) {
                            if (data1.size >= 2) {
                                var index = 0
                                // Tall screens take the first entry: 2160 high by 1080 wide gives
                                // 2, so index 0; 1920 by 1080 gives under 2, so index 1.
                                if (UiUtils.getScreenHeight() / UiUtils.getScreenWidth() >= 2) {
                                    index = 0
                                } else {
                                    index = 1
                                }
                                val strings = data1
                                uc.loginWelComeImage.setValue(strings[index])
                            } else {
                                val strings = data1
                                // With a single entry, it is used whatever the screen shape.
                                uc.loginWelComeImage.setValue(strings[0])
                            }
                        } else {
                            // An empty list is reported the same way as a network failure.
                            uc.loginWelComeImageFail.setValue(true)
                        }

                }

                override fun onComplete() {}
            })
    }

    /**
     * 手机号登录接口
     */
    fun mobileLogin(phoneNumber: String, code: String) {
        // Logs in with phone number and SMS code, sending device id, area code without the plus
        // sign and a push token. On a usable response it records tracking data and hands off to
        // saveUserInfo.
        val loginService = NetWorkManager.getHttpInstance().create(
            LoginService::class.java
        )
        val deviceId = DeviceIdUtil.getDeviceId()
        val areaCode = UserInfoManager.getInstance().getAreaCodeWithOutPlus()
        var token: String
        var type: String
        // When huaweiToken is empty, deviceToken is sent with type "1"; otherwise huaweiToken is
        // sent with type "2".
        if (MyApplicationLike.huaweiToken == "") {
            token = MyApplicationLike.deviceToken
            type = "1"
        } else {
            token = MyApplicationLike.huaweiToken
            type = "2"
        }
        loginService.mobileLogin(phoneNumber, code, deviceId, areaCode, token, type)
            .compose(CommonRxRequestUtil.getCommonRequest())
            .doOnSubscribe { showDialog() }
            .subscribe(object : CommonSubscribe<LoginResponseData?>() {
                override fun onComplete() {
                    dismissDialog()
                }

                // Failure tracks the attempt, sends an error event, and flags the change-password
                // bubble for this phone number.
                override fun onFailed(code: Int, msg: String) {
                    StatisticManager.getInstance()!!.trackLoginEvent(
                        "login_phone_click",
                        UserInfoManager.getInstance().getAreaCodeWithOutPlus(),
                        false,
                        false
                    )
                    StatisticManager.getInstance()!!
                        .trackLoginClick("运营验证码登录页", "登录", msg)
                    LogUtil.error(getTAG(), "mobileLogin fail,code:$code,msg:$msg")
                    dismissDialog()
                    val loginResponseData = LoginResponseData()
                    loginResponseData.code = code
                    loginResponseData.msg = msg
                    uc.loginErrorEvent.setValue(loginResponseData)
                    //登录失败 同样添加后续修改密码的气泡
                    if (SharedPreferencesUtil.getInstance()
                            .getInt("close_guide_follow_bottom_float_view_change_password$phoneNumber") != 4
                    ) {
                        SharedPreferencesUtil.getInstance()
                            .putInt(
                                "close_guide_follow_bottom_float_view_change_password$phoneNumber",
                                -1
                            )
                    }
                }

                override fun onSuccess(data: LoginResponseData?) {
                    val dataBean: LoginResponseData.DataBean?
                    if (data != null) {
                        dataBean = data!!.data
                    } else {
                        dataBean = null;
                    }
                    //手机号登录且密码弱提示 添加虚线改密码气泡
                    if (dataBean != null && dataBean.isWeaklyPasswordNotify) {
                        if (SharedPreferencesUtil.getInstance()
                                .getInt(
                                    "close_guide_follow_bottom_float_view_change_password$phoneNumber"
                                ) != 4
                        ) {
                            SharedPreferencesUtil.getInstance()
                                .putInt(
                                    "close_guide_follow_bottom_float_view_change_password$phoneNumber",
                                    2
                                )
                        }
                    }

                    // The label counts as an anomaly when the bean is missing, either token is
                    // empty or userId is 0; otherwise it tells registration from ordinary login.
                    // These checks affect only the label: the flow below tests only that dataBean
                    // is non-null.
                    StatisticManager.getInstance()!!
                        .trackLoginClick(
                            "运营验证码登录", "登录",
                            if (dataBean == null || TextUtils.isEmpty(
                                    dataBean.accessToken
                                )
                                || TextUtils.isEmpty(
                                    dataBean.refreshToken
                                )
                                || dataBean.userId == 0
                            ) "获取登录数据异常 null"
                            else if (dataBean.isFirstRegister) "登录成功-注册"
                            else "登录成功-登录"
                        )
                    // Both flags are written before the null check, so even a response without
                    // data is recorded as a code login with last login type 2.
                    SharedPreferencesUtil.getInstance().putBoolean("sp_has_logined_by_code", true)
                    SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 2)

                    if (dataBean != null) {
                        // saveUserInfo starts the profile request; success or protection events
                        // come later from getUseInfo, not from here.
                        saveUserInfo(dataBean, phoneNumber, LoginTypeMessage, "")
                        StatisticManager.getInstance()!!
                            .trackLoginSuccess(
                                if (dataBean.isFirstLogin) "是" else "否",
                                if (dataBean.isFirstRegister) "true" else "false",
                                if (HistoryUserInfoDataUtil.findLatelyHistoryAccount() ==
                                    null
                                ) "false" else "true",
                                sourceFrom,
                                "运营验证码登录"
                            )
                    } else {
                        // A response without data is turned into a local 403 error so the view
                        // shows a retry message.
                        val loginResponseData = LoginResponseData()
                        loginResponseData.code = 403
                        loginResponseData.msg = "登录失败，请稍后重试"
                        uc.loginErrorEvent.setValue(loginResponseData)
                        LogUtil.error(getTAG(), "mobileLogin success, dataBean = null")
                    }
                    dismissDialog()
                }
            })
    }

    /**
     * The button argument is not read. Unchecking leaves the tip's visibility unchanged; only
     * checking hides it.
     */
    fun onCheckedChange(button: Button, isChecked: Boolean) {
        if (isChecked) {
            isShowTips.set(View.GONE)
        }
    }
}
