/*
 * Builds the three network requests for the phone change flow from UserService, adding the device
 * id and the stored area code without a leading plus to every call. It applies the common request
 * transformer before handing each Flowable back to the presenter.
 */
package com.i61.draw.personal.setting.resetphone;

import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Flowable;

public class ResetPhoneModel extends BaseModel<ResetPhoneContract.Presenter> implements ResetPhoneContract.Model {

    private UserInfoManager mManager = UserInfoManager.getInstance();

    @Override
    public void onDestroy() {

    }

    @Override
    public Flowable<BaseResponse> requestAuth(String phone, String smsCode) {
        // Authentication checks the current phone and its SMS code through checkAccount.
        return createService(UserService.class)
                .checkAccount(phone, smsCode, DeviceIdUtil.getDeviceId(),
                        UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<BaseResponse> requestVerifyCode(String phone) {
        // The code is requested for the number passed in, which the contract names as the new
        // phone.
        return createService(UserService.class)
                .getResetVerifyCode(phone, DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<BaseResponse> resetPhone(String newPhone, String tempToken, String smsCode) {
        // tempToken is passed through unchanged, alongside the new phone and its SMS code.
        return createService(UserService.class)
                .resetPhone(newPhone, tempToken, smsCode, DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }
}
