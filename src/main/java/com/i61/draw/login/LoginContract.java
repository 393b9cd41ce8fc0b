/*
 * Defines the contract for the login screen's model, view and presenter layers. The Model exposes
 * each server call as an RxJava Flowable of a response entity. The View receives paired success
 * and failure callbacks, most failures carrying an error number and message. The Presenter
 * declares the entry points a screen triggers, such as loading the welcome image, the register URL
 * and stored history accounts. Presenter methods return nothing, so anything they produce has to
 * reach the screen through View callbacks.
 */
package com.i61.draw.login;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.entity.CheckNewAccountResponse;
import com.i61.draw.common.entity.config.RegisterUrlResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.login.WelcomeImageResponse;
import com.i61.draw.live.wxapi.H5SubmitHomework;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface LoginContract {
    /**
     * Each method returns its request as a Flowable that the caller subscribes to, emitting a
     * typed response entity.
     */
    interface Model extends IModel {

        Flowable<WelcomeImageResponse> getWelcomeImage(int appPlatform);

        Flowable<RegisterUrlResponse> getRegisterUrl();

        /**
         * Takes the platform, device id, login token, phone, area code and auth code in that
         * order; the implementation packs all six into one JSON body.
         */
        Flowable<CheckNewAccountResponse> checkNewAccount(int appPlatform,String deviceId,String loginToken,String phone
                ,String telAreaCode,String authcode);

        Flowable<LoginResponseData> accountLogin(String phone,String password);

        Flowable<BaseResponse> resetPwd(String phone, String psw, String authcode);

        Flowable<LoginResponseData> mobileLogin(String phone, String code);

        Flowable<BaseResponse> getAuthCode(String phone,String telAreaCode,String type);

        /**
         * Same parameters as getAuthCode, but requests the code for the forgotten-password flow.
         */
        Flowable<BaseResponse> getAuthCodeForForgetPassword(String phone,String telAreaCode,String type);

        Flowable<UserInfoResponse> getUserInfo();

        Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(String workCode);

        Flowable<BaseResponse> getVerifyCodeToForgetPassword(String phone);
    }

    /**
     * Success and failure callbacks come in pairs; failures that pass errno and errmsg expose the
     * server's error number and message.
     */
    interface View extends BaseView {


        void onGetWelcomeImageSuccess(String logo);

        void onGetWelcomeImageFail();

        void onGetRegisterUrlSuccess(String url);

        //验证码登录成功
        void onLoginSuccess();
        //验证码登录失败
        void onLoginFail(int errno,String errmsg);
        //修改密码成功
        void onResetSuccess();
        //修改密码失败
        void onResetFail(int errno,String errmsg);

        void onGetAuthCodeSuccess();

        void onGetAuthCodeFail(int errno,String errmsg);

        /**
         * Receives the full list of stored accounts as adapter entities, while onHistoryAccount
         * and onLatelyHistoryAccount each deliver a single HistoryAccount.
         */
        void onAllHistoryAccount(ArrayList<MultiItemEntity> historyListdata);

        void onHistoryAccount(HistoryAccount account);

        void onLatelyHistoryAccount(HistoryAccount account);

        void onGetCourseInfoSuccess(SingleHomeworkInfoResponse response);

        void onGetCourseInfoFail();

        /**
         * Both schedule-id callbacks hand back a homework info and a submit object alongside
         * either the error message or the resolved schedule id.
         */
        void onUserTableCourseScheduleIdFailed(SingleHomeworkInfo mHomeworkInfo, H5SubmitHomework mSubmitHomework, String msg);//获取错误
        void onUserTableCourseScheduleIdSucceed(SingleHomeworkInfo mHomeworkInfo, H5SubmitHomework mSubmitHomework, long scheduleId);

        void onLoginModificationProtection();

        //获取验证码成功
        void onGetVerifySuccess();

        //获取验证码失败
        void onGetVerifyFail(int errno,String errmsg);

        void onCheckNewAccountSuccess(CheckNewAccountResponse checkResponse);

        void onCheckNewAccountFail(int errno,String errmsg);

        void onGetAuthCodeForForgetPasswordSuccess();

        void onGetAuthCodeForForgetPasswordFail(int errno,String errmsg);
    }

    interface Presenter extends IPresenter {
        /**
         * 获取欢迎页的图片
         */
        void getWelcomeImage(int appPlatform);

        void getRegisterUrl();

        void getAllHistoryAccount();
        void getLatelyHistoryAccount();
        void getHistoryAccount(String phone);

        /**
         * Takes the user id plus the homework objects that the two schedule-id View callbacks also
         * carry.
         */
        void getUserTableCourseScheduleId(long uid, SingleHomeworkInfo mHomeworkInfo, H5SubmitHomework mSubmitHomework);

    }
}
