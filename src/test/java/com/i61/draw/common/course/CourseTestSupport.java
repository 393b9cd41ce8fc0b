package com.i61.draw.common.course;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.user.UserInfoManager;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the course tests share: the API stand-in with a logged-in student, waiting on the main looper. */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    /**
     * The API stand-in, back to its data files' state, with student 13800000001 logged in as the app keeps it.
     * Also creates OkDownload's provider (Android creates the manifest's providers at start, Robolectric does not).
     */
    public static ApiStub loggedInApi() throws Exception {
        if (OkDownloadProvider.context == null) {
            Robolectric.setupContentProvider(OkDownloadProvider.class);
        }
        ApiStub api = ApiStub.shared().reset();
        Request login = new Request.Builder().url(api.url() + "/class-api/v1/student/loginV3")
                .post(new FormBody.Builder().add("account", "13800000001")
                        .add("password", "e10adc3949ba59abbe56e057f20f883e").build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            LoginResponseData data = new Gson().fromJson(response.body().string(), LoginResponseData.class);
            UserInfoManager.getInstance().saveOrUpdateUserInfo(data.getData().getUserInfoVoLogin());
        }
        return api;
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
