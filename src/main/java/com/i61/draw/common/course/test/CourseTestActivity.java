/*
 * Test screen for the course module. onCreate initialises CourseManager with a config that carries
 * an event listener and a channel. The user then types an account and logs in. Login posts the
 * account, an MD5 of a fixed password and the device id. On a valid reply it registers the tokens
 * and user id with CourseManager and fetches course infos into a RecyclerView. Row actions route
 * back to CourseManager to open course review or join the room. initView creates the adapter that
 * the fetch callback fills, so initView must run before any login.
 */
package com.i61.draw.common.course.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseConfig;
import com.i61.draw.common.course.CourseEventListener;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.RegisterInfo;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.listener.CourseInfoCallback;
import com.i61.draw.common.course.listener.JoinCourseListener;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.Md5Util;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CourseTestActivity extends AppCompatActivity {

    /**
     * Log tag passed to LogUtil.debug in the login and init callbacks.
     */
    private String TAG = "CourseTestActivity";
    /**
     * Created in initView with an empty list. The fetchCourseInfos success callback replaces its
     * data, so it must exist before a login completes.
     */
    TestClassScheduleAdapter testClassScheduleAdapter;
    /**
     * Account input; it is bound in initView and read by the login button handler.
     */
    EditText account;

    /**
     * Wires up the course list and the login button. onCreate calls it after setContentView,
     * because findViewById needs the inflated layout.
     */
    private void initView(){
        RecyclerView recyclerView = findViewById(R.id.course_list);
        testClassScheduleAdapter = new TestClassScheduleAdapter(new ArrayList<>());
        testClassScheduleAdapter.setCourseItemClickListener(new TestClassScheduleAdapter.CourseItemClickListener() {
            @Override
            public void onGame(@Nullable CourseInfoResponse.CardGameInfo info) {
            }

            @Override
            public void onCourseReview(@Nullable String status, @Nullable CourseInfoResponse.UserCourseInfo info) {
                // Opens course review for the tapped course through the CourseManager singleton,
                // with this activity as context.
                CourseManager.getInstance().jumpToCourseReview(CourseTestActivity.this ,info);
            }

            @Override
            public void onPrepare(@Nullable String status, @Nullable CourseInfoResponse.UserCourseInfo info) {
                // Makes the same call as onCourseReview, so the prepare action also opens course
                // review; status is ignored in both.
                CourseManager.getInstance().jumpToCourseReview(CourseTestActivity.this ,info);
            }

            @Override
            public void onJoinRoom(@Nullable CourseInfoResponse.UserCourseInfo info) {
                //进入房间
                CourseManager.getInstance().joinRoom(CourseTestActivity.this ,info, new JoinCourseListener() {
                    @Override
                    public void onJoinRoomSuccess() {
                    }

                    @Override
                    public void onJoinRoomFail(@NotNull String msg) {
                    }

                    @Override
                    public void onLateForClass() {
                    }

                    @Override
                    public void onClassOver() {
                    }

                    @Override
                    public void onTokenExpire() {
                    }
                });
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(testClassScheduleAdapter);

        account = findViewById(R.id.account);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Any exception from reading the field or starting the request is printed and
                // swallowed, so the click tracking call after this block still runs.
                try {
                    // Only a non-empty account triggers login, and the password is always the
                    // fixed string passed here.
                    if (!TextUtils.isEmpty(account.getText())) {
                        accountLogin(account.getText().toString(), "000000");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the click to the Sensors Data auto-tracking helper, paired with the
                // @SensorsDataInstrumented annotation on this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Logs in and, on success, registers the session and loads the course list. Md5Util hashes the
     * password before it is sent. The request goes through the common Rx transform, and results
     * arrive in the CommonSubscribe callbacks below.
     */
    public void accountLogin(String account, String password) {
        String encryptPassword = Md5Util.md5Password(password);
        NetWorkManager.getHttpInstance().create(LoginService.class)
                .accountLogin(account, encryptPassword, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<LoginResponseData>() {
            @Override
            public void onFailed(int code, String msg) {
                // Shows the server message as a toast; nothing is retried or reset.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(LoginResponseData loginResponseData) {
                LoginResponseData.DataBean loginDataBean = loginResponseData.getData();
                // Rejects the reply when data is missing, either token is empty, or userId is 0.
                // For example, a reply with valid tokens but userId 0 shows the error toast and
                // registers nothing.
                if (loginDataBean==null||TextUtils.isEmpty(loginDataBean.getAccessToken()) || TextUtils.isEmpty(loginDataBean.getRefreshToken()) || loginDataBean.getUserId() == 0) {
                    ToastUtils.show("获取登录数据异常 null");
                    return;
                }
                LogUtil.debug(TAG,"登录成功");
                // Copies the tokens, the user id and the typed account into RegisterInfo for
                // CourseManager.
                RegisterInfo info = new RegisterInfo();
                info.setAccessToken(LoginResponseData.DataBean.extractAccessToken(loginDataBean));
                info.setAccount(account);
                info.setUserId(LoginResponseData.DataBean.extractUserId(loginDataBean));
                info.setRefreshToken(LoginResponseData.DataBean.extractRefreshToken(loginDataBean));
                // register runs before fetchCourseInfos, so the fetch is issued only after
                // CourseManager has received this login.
                CourseManager.getInstance().register(info);
                // The three int arguments are passed as written, and the returned list replaces
                // the adapter contents.
                CourseManager.getInstance().fetchCourseInfos(1, 1, 6, new CourseInfoCallback() {
                    @Override
                    public void onSuccess(List<CourseInfoResponse.UserCourseInfo> list) {
                        LogUtil.debug(TAG, "fetchCourseInfos:"+new Gson().toJson(list));
                        testClassScheduleAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {

                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_course_test);

        initView();

        // The config's event listener only logs the init result; token-expire and repeat-login
        // events are ignored.
        CourseConfig.CourseConfigBuilder builder = new CourseConfig.CourseConfigBuilder();
        builder
                .setCourseEventListener(new CourseEventListener() {
                    @Override
                    public void initResult(boolean success, String msg) {
                        LogUtil.debug(TAG, "initResult:"+msg);
                    }

                    @Override
                    public void onTokenExpire() {
                    }

                    @Override
                    public void onLoginRepeat() {
                    }
                })
                .setChannel("sdk")
              ;
        // Initialises the CourseManager singleton with the application context and the built
        // config. This runs on every creation of this activity.
        CourseManager.getInstance().init(getApplication(),builder.build());
    }

    /**
     * Login reply: the BaseResponse fields plus the data payload that accountLogin's success
     * callback reads.
     */
    private static class LoginResponseData extends BaseResponse {
        private LoginResponseData.DataBean data;

        public LoginResponseData.DataBean getData() {
            return data;
        }

        public void setData(LoginResponseData.DataBean data) {
            this.data = data;
        }

        /**
         * Holds the token pair with their expiry values, a protection flag and the numeric user
         * id. This activity uses only the tokens and userId.
         */
        public static class DataBean {
            private String accessToken;
            private long accessTokenExpire;
            private boolean isModificationProtection;
            private String refreshToken;
            private long refreshTokenExpire;
            private int userId;

            public String getAccessToken() {
                return accessToken;
            }

            public long getAccessTokenExpire() {
                return accessTokenExpire;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public long getRefreshTokenExpire() {
                return refreshTokenExpire;
            }

            public int getUserId() {
                return userId;
            }

            public boolean isModificationProtection() {
                return isModificationProtection;
            }

            public void setAccessToken(String accessToken) {
                this.accessToken = accessToken;
            }

            public void setAccessTokenExpire(long accessTokenExpire) {
                this.accessTokenExpire = accessTokenExpire;
            }

            public void setModificationProtection(boolean modificationProtection) {
                isModificationProtection = modificationProtection;
            }

            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public void setRefreshTokenExpire(long refreshTokenExpire) {
                this.refreshTokenExpire = refreshTokenExpire;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * These static accessors read the fields directly and return the same values as the
             * getters. info must be non-null, which accountLogin checks before calling them.
             */
            static String extractAccessToken(LoginResponseData.DataBean info) {
                return info.accessToken;
            }

            static String extractRefreshToken(LoginResponseData.DataBean info) {
                return info.refreshToken;
            }

            static int extractUserId(LoginResponseData.DataBean info) {
                return info.userId;
            }


        }
    }

    /**
     * Retrofit interface for the login endpoint: a form-encoded POST with account, hashed password
     * and device id that returns a Flowable of the reply.
     */
    private interface LoginService {
        @FormUrlEncoded
        @POST("/class-api/v1/student/loginV3")
        Flowable<LoginResponseData> accountLogin(@Field("account") String account, @Field("password") String password, @Field("deviceId") String deviceId);
    }
}
