/*
 * Gives the web screen's presenter its network calls for user info, token login and token refresh,
 * each returned as a Flowable. Every call builds its service through BaseModel.createService and
 * applies CommonRxRequestUtil.getCommonRequest before returning the stream. The presenter passed
 * in is kept in mPresenter until onDestroy clears it.
 */
package com.i61.draw.common.web

import com.i61.draw.common.web.service.CommonWebService
import com.i61.draw.common.web.service.RefreshTokenService
import com.i61.module.base.entity.LoginResponseData
import com.i61.module.base.entity.UserInfoResponse
import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.network.entity.RefreshTokenResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.user.entity.UserInfoData
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil

import io.reactivex.Flowable

open class CommonWebModel<P : CommonWebContract.Presenter> constructor(presenter: P) : BaseModel<P>(), CommonWebContract.Model {

    /**
     * Stores the presenter at construction so the base model holds it from the start.
     */
    init {
        mPresenter = presenter
    }


    override fun getUserInfo(): Flowable<UserInfoResponse> {
        return BaseModel.createService(CommonWebService::class.java).getUserInfo(DeviceIdUtil.getDeviceId()).compose(CommonRxRequestUtil.getCommonRequest<UserInfoResponse>())
    }

    override fun loginByToken(token: String?): Flowable<LoginResponseData> {
        return BaseModel.createService(CommonWebService::class.java).loginByToken().compose(CommonRxRequestUtil.getCommonRequest<LoginResponseData>())
    }

    /**
     * Drops the presenter reference so the model stops pointing at it once the screen is torn
     * down.
     */
    override fun onDestroy() {
        mPresenter = null
    }

    /**
     * Marked final so subclasses cannot change how the refresh request is built. It reads the
     * cached user from UserInfoManager. If that user or one of its fields is null, uid, refresh
     * token and account are sent as empty strings, so the request is still made.
     */
    final override fun refreshToken(): Flowable<RefreshTokenResponse> {
        val userInfoManager = UserInfoManager.getInstance()
        val deviceOsId = DeviceIdUtil.getDeviceId()
        val userInfo: UserInfoData? = userInfoManager.userInfo
        return BaseModel.createService(RefreshTokenService::class.java)
            .refreshToken(
                userInfo?.uid?.toString() ?: "",
                userInfo?.refreshToken ?: "",
                deviceOsId,
                userInfo?.account ?: "",
                UserInfoManager.getInstance().getAreaCodeWithOutPlus()
            )
            .compose(CommonRxRequestUtil.getCommonRequest<RefreshTokenResponse>())
    }
}
