package com.i61.module.base.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.i61.module.base.BaseManager;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.network.ossUpload.OssPresenter;
import com.i61.module.base.network.ossUpload.OssView;
import com.i61.module.base.user.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The app's API client (NetWorkManager, its interceptors, OssPresenter) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerApiTest {

    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        BaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        api = ApiStub.shared().reset();
    }

    @After
    public void tearDown() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            UserInfoManager.getInstance().deleteUserInfo();
        }
    }

    /** Logs in at the stand-in (the login screen's service is not in the build) and keeps the user as the app does. */
    private void logIn() throws Exception {
        Request login = new Request.Builder().url(api.url() + "/class-api/v1/student/loginV3")
                .post(new FormBody.Builder().add("account", "13800000001")
                        .add("password", "e10adc3949ba59abbe56e057f20f883e").build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            LoginResponseData data = new Gson().fromJson(response.body().string(), LoginResponseData.class);
            UserInfoManager.getInstance().saveOrUpdateUserInfo(data.getData().getUserInfoVoLogin());
        }
    }

    @Test
    public void commonServiceRequestReachesTheStandInAndParses() {
        PaintShareConfig config = NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", CommonService.PAINTING_SHARE_PROFIILE, "1").blockingFirst();

        assertEquals(200, config.getCode());
        assertEquals(CommonService.PAINTING_SHARE_PROFIILE, config.getData().get(0).getKey());
        assertEquals(api.url() + "/h5/painting-share", config.getData().get(0).getValue().getUrl());
        assertEquals("1", api.lastCall("/class-api/v1/common/config").params.get("type"));
    }

    @Test
    public void expiredTokenGets701AndTheInterceptorRefreshesAndRetries() throws Exception {
        logIn();
        String oldToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        api.setTokenLifetimeMillis(1000);
        Thread.sleep(1100);

        PaintShareConfig config = NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", CommonService.PAINTING_SHARE_PROFIILE, "1").blockingFirst();

        assertEquals(200, config.getCode());
        ApiStub.Call refresh = api.lastCall("/class-api/v1/student/refreshToken");
        assertNotNull(refresh);
        assertEquals("13800000001", refresh.params.get("account"));
        String newToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        assertNotEquals(oldToken, newToken);
        List<ApiStub.Call> calls = api.calls();
        assertEquals(oldToken, calls.get(calls.size() - 3).authorization);
        assertEquals(newToken, calls.get(calls.size() - 1).authorization);
    }

    @Test
    public void ossPresenterUploadsAnAvatarToTheBucketStandIn() throws Exception {
        logIn();
        File picture = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        AtomicReference<Object> result = new AtomicReference<>();

        new OssPresenter(new OssView() {
            @Override
            public void onOssUploadSuccess(List<OssUploadBean> list) {
                result.set(list.get(0).getFileNewUrl());
            }

            @Override
            public void onOssUploadFail(String errMsg) {
                result.set(new AssertionError(errMsg));
            }

            @Override
            public void showMessage(String msg) {
            }

            @Override
            public void launchActivity(Intent intent) {
            }

            @Override
            public void killMyself() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }, RuntimeEnvironment.getApplication()).startOssUpload(1, Collections.singletonList(picture.getPath()), null);
        for (long end = System.currentTimeMillis() + 20_000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
        ApiStub.Upload upload = api.lastUpload();
        assertArrayEquals(bytes, upload.bytes);
        assertEquals(api.url() + upload.path, result.get());
        assertTrue(upload.path, upload.path.startsWith("/app-media/homework/picture/"));
        assertEquals("10001", upload.fields.get("userId"));
    }
}
