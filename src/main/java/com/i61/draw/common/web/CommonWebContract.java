/*
 * MVP contract for a web page's token handling: the Model fetches login, user-info and
 * token-refresh responses as Flowables, the Presenter exposes the matching actions, and the View
 * receives the results through its callbacks. @Keep on each interface keeps these names through
 * code shrinking.
 */
package com.i61.draw.common.web;

import androidx.annotation.Keep;

import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.RefreshTokenResponse;

import io.reactivex.Flowable;

@Keep
public interface CommonWebContract {

    @Keep
    interface View extends BaseView {
        void onTokenCheckFinish(String token);
        void onWebLogin(boolean isSuccess);
        void onRefreshTokenSuccess(RefreshTokenResponse response);
        /**
         * Failure reports a numeric type with a message instead of a response object.
         */
        void onRefreshTokenFailed(int type, String msg);
    }

    @Keep
    interface Model extends IModel {

        Flowable<LoginResponseData> loginByToken(String token);
        Flowable<UserInfoResponse> getUserInfo();

        Flowable<RefreshTokenResponse> refreshToken();

    }

    @Keep
    interface Presenter extends IPresenter {

        void checkTokenExpire(String access_token);

        void loginByToken(int type, String account, String password);

        void refreshToken();
    }
}
