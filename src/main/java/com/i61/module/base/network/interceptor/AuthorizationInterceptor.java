/*
 * Adds shared device and app headers and the current access token to every request, then looks
 * inside HTTP 200 responses for the business code 701. On 701 it takes a lock and refreshes the
 * tokens with a form POST, but only if the request's token still equals the stored one. It saves
 * the new tokens and then replays the original request with whatever token is current. The
 * response body is read from a cloned buffer, so callers can still consume it afterwards.
 */
package com.i61.module.base.network.interceptor;

import com.google.gson.Gson;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AuthorizationInterceptor implements Interceptor {

    private Gson gson = new Gson();
    /**
     * One lock per interceptor instance serializes token refreshes across concurrent requests that
     * share this instance.
     */
    private Lock lock = new ReentrantLock();
    private String tempDevicedId ;

    public AuthorizationInterceptor(){
        tempDevicedId =  String.valueOf(UUID.randomUUID());
    }

    /**
     * addHeader appends rather than replaces, so a request that already carries one of these names
     * ends up with two values for it.
     */
    private Request.Builder addCommonParam(Request.Builder mBuilder) {
        return mBuilder.addHeader("deviceId", DeviceIdUtil.getDeviceId())
                .addHeader("systemType", "1")
                .addHeader("deviceType", DeviceIdUtil.isTablet()?"2":"1")
                .addHeader("versionName", DeviceInfoUtil.getAppVersionName())
                .addHeader("versionCode", String.valueOf(DeviceInfoUtil.getAppVersionCode()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        String body = "";
        if(UserInfoManager.getInstance().getUserInfo() != null) {
            // header() replaces any Authorization header the caller already set, so the stored
            // token always wins.
            request = addCommonParam(request.newBuilder())
                    .header("Authorization", UserInfoManager.getInstance().getUserInfo().getAccessToken()).build();
        } else {
            request = addCommonParam(request.newBuilder()).build();
        }

        response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer; reading a clone leaves the original
            // bytes unconsumed for downstream readers.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            body = clone.readUtf8();
        }

        //701 access_token过期
        if (response.code() == 200){
            // Any status other than HTTP 200 leaves the method below with the response unchanged.
            MonitorUtil.getInstance().uploadCacheWarn();
        } else {
            return response;
        }

        // An empty body (no response body) makes Gson return null, and that response is passed
        // through.
        BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
        if(baseResponse == null) {
            return response;
        } else {
            if(baseResponse.getCode() == 701) {
                try {
                    lock.lock();

                    // This is the token the request was actually sent with, taken from the rebuilt
                    // request rather than from the user store.
                    String requestToken = request.headers().get("Authorization");

                    // 如果请求中携带的token和当前用户的token是一样的，就去刷新token
                    // 写在锁里面，如果两个请求的token都是过期的，那么第一个请求变后一定会拿到token，第二个请求就不会去刷token了
                    if(UserInfoManager.getInstance().getUserInfo() != null
                            && UserInfoManager.getInstance().getUserInfo().getAccessToken().equals(requestToken)) {
                        // All four fields come from the stored user, so a refresh needs a
                        // logged-in user; the null check above guards this.
                        FormBody formBody = new FormBody.Builder()
                                .add("userId",""+UserInfoManager.getInstance().getUserInfo().getUid())
                                .add("refreshToken",UserInfoManager.getInstance().getUserInfo().getRefreshToken())
                                .add("deviceId",DeviceIdUtil.getDeviceId())
                                .add("account", UserInfoManager.getInstance().getUserInfo().getAccount())
                                .build();
                        // newBuilder keeps the original headers, including the old Authorization
                        // and common headers; only the URL and method change, and the call
                        // continues down the rest of the chain.
                        Request newRequest = request.newBuilder().
                                url(NetWorkManager.apiUrl("https://app.paintclass.example/class-api/v1/student/refreshToken"))
                                .post(formBody).build();
                        //重新请求刷新token
                        Response refreshTokenResponse = chain.proceed(newRequest);
                        // If the refresh call fails at HTTP level, the original 701 response is
                        // returned; the finally block still releases the lock.
                        if(refreshTokenResponse != null && refreshTokenResponse.code() != 200) {
                            return response;
                        }
                        if(refreshTokenResponse.body() != null) {
                            BufferedSource tokenSource = refreshTokenResponse.body().source();
                            tokenSource.request(Long.MAX_VALUE);
                            Buffer tokenBuffer = tokenSource.buffer();
                            // Reuses body, so from here on it holds the refresh response text, not
                            // the original one.
                            body = tokenBuffer.clone().readUtf8();
                        }
                        RefreshTokenResponse tokenResponse = gson.fromJson(body, RefreshTokenResponse.class);
                        if(tokenResponse !=null ) {
                            // The refresh succeeds only when the JSON code inside the body is 200,
                            // not just the HTTP status.
                            if(tokenResponse.getCode() == 200) {
                                UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                                userInfo.setRefreshToken(tokenResponse.getData().getRefreshToken());
                                userInfo.setRefreshTokenExpire(tokenResponse.getData().getRefreshTokenExpire());
                                userInfo.setAccessToken(tokenResponse.getData().getAccessToken());
                                userInfo.setAccessTokenExpire(tokenResponse.getData().getAccessTokenExpire());
                                //保存更新用户信息
                                UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo);
                            } else {
                                return response;
                            }
                        } else {
                            return response;
                        }
                    }
                } catch (Exception e) {
                    // 刷新出错时仍用当前的token重发原请求
                } finally {
                    // Unlocking in finally means an early return or an exception never leaves
                    // other requests blocked on the lock.
                    lock.unlock();
                }


                // 用当前用户的token重新发起原请求
                Request newRequest2 = null;
                // Reads the stored token again. It may have been refreshed by this thread, by
                // another thread that held the lock first, or left unchanged if the refresh
                // failed.
                if(UserInfoManager.getInstance().getUserInfo() != null) {
                    newRequest2 = addCommonParam(request.newBuilder()).header("Authorization", UserInfoManager.getInstance().getUserInfo().getAccessToken()).build();
                } else {
                    newRequest2 = addCommonParam(request.newBuilder()).build();
                }
                // chain.proceed skips this interceptor, so a second 701 is returned to the caller
                // as it is, with no further refresh.
                return chain.proceed(newRequest2);
            }
        }
        return response;
    }
}
