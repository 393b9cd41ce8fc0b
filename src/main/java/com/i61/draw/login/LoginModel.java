/*
 * Builds each login-related network request for the presenter. Every method obtains a LoginService
 * or UserService from the base model's createService, calls one endpoint, and composes the result
 * with CommonRxRequestUtil.getCommonRequest(), so all calls share the same request handling.
 * Several calls also read global state at the moment they are built: the device id from
 * DeviceIdUtil, the area code without its plus sign from UserInfoManager, and the push tokens and
 * channel name on MyApplicationLike. Only checkNewAccount builds a JSON body; the others pass
 * their values as separate method arguments.
 */
package com.i61.draw.login;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.entity.CheckNewAccountResponse;
import com.i61.draw.common.entity.config.RegisterUrlResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.login.WelcomeImageResponse;
import com.i61.draw.common.network.service.LoginService;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The presenter type is generic so any LoginContract.Presenter implementation can own this model.
 */
public class LoginModel<P extends LoginContract.Presenter> extends BaseModel<P> implements LoginContract.Model {
    public LoginModel(P presenter) {
        // Stores the presenter in the inherited mPresenter field; the model declares no other
        // fields.
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Flowable<WelcomeImageResponse> getWelcomeImage(int appPlatform) {
        // The channel name is read from MyApplicationLike on each call, alongside the caller's
        // platform code.
        return createService(LoginService.class)
                .getWelcomeImage(MyApplicationLike.CHANNELNAME,appPlatform)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<RegisterUrlResponse> getRegisterUrl() {
        // Both config arguments are fixed, so this call always asks for the same config entry.
        return createService(LoginService.class)
                .getCommonConfig("1","takeLessons")
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CheckNewAccountResponse>  checkNewAccount(int appPlatform,String deviceId,
                                                                     String loginToken,String phone,
                                                                     String telAreaCode, String authcode) {

        // The auth code is sent under the key "code", not "authcode"; the other five keys match
        // the parameter names.
        JsonObject json = new JsonObject();
        json.addProperty("appPlatform",appPlatform);
        json.addProperty("deviceId", deviceId);
        json.addProperty("loginToken", loginToken);
        json.addProperty("phone", phone);
        json.addProperty("telAreaCode", telAreaCode);
        json.addProperty("code", authcode);
        String jsonStr = new Gson().toJson(json);
        // Wraps the serialized JSON as a UTF-8 JSON request body for the checkNewAccount endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        return createService(LoginService.class)
                .checkNewAccount(requestBody)
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<LoginResponseData> accountLogin(String phone, String password) {
        // Token choice: if huaweiToken is the empty string, deviceToken is sent with type "1";
        // otherwise huaweiToken is sent with type "2". The area code is passed without its plus
        // sign.
        return createService(LoginService.class)
                .accountLogin(phone, password, DeviceIdUtil.getDeviceId(),
                        MyApplicationLike.huaweiToken.equals("") ? MyApplicationLike.deviceToken : MyApplicationLike.huaweiToken,
                        UserInfoManager.getInstance().getAreaCodeWithOutPlus(),
                        MyApplicationLike.huaweiToken.equals("") ? "1" : "2")
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<BaseResponse> resetPwd(String phone, String psw, String authcode) {
        // The area code is not a parameter; it is taken from UserInfoManager when the request is
        // built.
        return createService(LoginService.class)
                .resetPwd(phone, psw, authcode, UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<LoginResponseData> mobileLogin(String phone, String code) {
        // Uses the same token rule as accountLogin, but the area code comes before the token in
        // this argument list.
        return createService(LoginService.class)
                .mobileLogin(phone, code, DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getAreaCodeWithOutPlus()
                        ,  MyApplicationLike.huaweiToken.equals("") ? MyApplicationLike.deviceToken : MyApplicationLike.huaweiToken,
                        MyApplicationLike.huaweiToken.equals("") ? "1" : "2")
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<BaseResponse> getAuthCode(String phone, String telAreaCode, String type) {
            // Passes the caller's area code and type straight through, unlike the login and reset
            // calls that read the area code from UserInfoManager.
            return createService(LoginService.class)
                    .authCode(phone,telAreaCode,type)
                    .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<BaseResponse> getAuthCodeForForgetPassword(String phone, String telAreaCode, String type) {
        return createService(LoginService.class)
                .authCodeForForgetPassword(phone,telAreaCode,type)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<UserInfoResponse> getUserInfo() {
        // User info comes from UserService rather than LoginService and is keyed by the device id.
        return createService(UserService.class)
                .getUserInfo(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(String workCode) {
        // Looks up one homework by its work code, sending the device id with it.
        return createService(LoginService.class)
                .getSingleHomeworkInfo(DeviceIdUtil.getDeviceId(),workCode)
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<BaseResponse> getVerifyCodeToForgetPassword(String phone) {
        // Only the phone is taken from the caller; the area code comes from UserInfoManager.
        return createService(LoginService.class)
                .getVerifyCodeToGetPassword(phone, UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }


}
