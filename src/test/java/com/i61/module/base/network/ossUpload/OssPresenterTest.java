package com.i61.module.base.network.ossUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * B7: homework images go to OSS one after the other with credentials from the STS address the app
 * API names. A local server plays the API, the STS service and the OSS endpoint; the OSS host is
 * reached through it as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class OssPresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> puts = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        AtomicInteger uploaded = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String base = "http://127.0.0.1:" + server.getPort();
                if (path.startsWith("/file/getUploadResourceSts")) {
                    return json("{\"code\":200,\"data\":{\"bucketName\":\"homework\",\"picturePath\":\"pic\","
                            + "\"audioPath\":\"audio\",\"callbackAddress\":\"" + base + "/callback\","
                            + "\"endpoint\":\"http://oss-cn-test.aliyuncs.com\",\"serverAddress\":\"" + base + "/sts\"}}");
                }
                if (path.startsWith("/sts")) {
                    return json("{\"StatusCode\":200,\"AccessKeyId\":\"id\",\"AccessKeySecret\":\"secret\","
                            + "\"SecurityToken\":\"token\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
                }
                if ("PUT".equals(request.getMethod())) {
                    puts.add(request.getRequestLine());
                    return json("{\"code\":200,\"data\":{\"fileUrl\":\"https://cdn.example/" + uploaded.incrementAndGet() + ".jpg\"}}")
                            .setHeader("ETag", "\"e\"").setHeader("x-oss-request-id", "r");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("app.api.url", "http://127.0.0.1:" + server.getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        UserInfoData user = new UserInfoData();
        user.setUid(7);
        user.setAccount("13800000000");
        user.setAccessToken("token");
        UserInfoManager.getInstance().saveOrUpdateUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.api.url");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    @Test
    public void twoImagesEndInUploadSuccessWithBothUrls() throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File file = new File(BaseApplicationLike.mApplication.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes());
            }
            paths.add(file.getAbsolutePath());
        }
        List<OssUploadBean> result = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        OssPresenter presenter = new OssPresenter(new View(result, failures), BaseApplicationLike.mApplication);

        presenter.startOssUpload(2, paths, new ArrayList<>(), "11", "我的画", "说明");
        for (int i = 0; i < 1000 && result.isEmpty() && failures.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(List.of(), failures);
        assertEquals(List.of("https://cdn.example/1.jpg", "https://cdn.example/2.jpg"),
                result.stream().map(OssUploadBean::getFileNewUrl).collect(Collectors.toList()));
        assertEquals(paths, result.stream().map(OssUploadBean::getFilePath).collect(Collectors.toList()));
        assertEquals(2, puts.size());
        assertTrue(puts.get(0), puts.get(0).startsWith("PUT http://homework.oss-cn-test.aliyuncs.com/pic/")
                && puts.get(0).contains(".jpg "));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static class View implements OssView {
        private final List<OssUploadBean> result;
        private final List<String> failures;

        View(List<OssUploadBean> result, List<String> failures) {
            this.result = result;
            this.failures = failures;
        }

        @Override
        public void onOssUploadSuccess(List<OssUploadBean> list) {
            result.addAll(list);
        }

        @Override
        public void onOssUploadFail(String errMsg) {
            failures.add(errMsg);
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
    }
}
