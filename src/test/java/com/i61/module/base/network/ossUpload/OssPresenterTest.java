package com.i61.module.base.network.ossUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import apistub.ApiStub;


/**
 * Homework images go to OSS one after the other with credentials from the STS address the app
 * API names. The API stand-in plays the API, the STS service and the OSS endpoint, reached by its
 * host name through the stand-in as the proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class OssPresenterTest {
    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        api = ApiStub.shared().reset();
        UserInfoData user = new UserInfoData();
        user.setUid(7);
        user.setAccount("13800000000");
        user.setAccessToken("token");
        // A user with uid, account and access token is in the user store before the upload starts.
        UserInfoManager.getInstance().saveOrUpdateUserInfo(user);
    }

    @Test
    public void twoImagesEndInUploadSuccessWithBothUrls() throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File file = new File(BaseApplicationLike.mApplication.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds its own name as its content, so the bytes of an upload show
                // which image it was.
                out.write(name.getBytes());
            }
            paths.add(file.getAbsolutePath());
        }
        List<OssUploadBean> result = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        OssPresenter presenter = new OssPresenter(new View(result, failures), BaseApplicationLike.mApplication);

        // The "11" passed here comes back as the roomUserScheduleId form field of the upload, as
        // checked at the end.
        presenter.startOssUpload(2, paths, new ArrayList<>(), "11", "我的画", "说明");
        // At most 1000 rounds of about 10 ms, roughly 10 seconds; the loop stops as soon as either
        // list has an entry.
        for (int i = 0; i < 1000 && result.isEmpty() && failures.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Comparing with an empty list prints any failure message in the assertion output.
        assertEquals(List.of(), failures);
        List<ApiStub.Upload> puts = api.uploads();
        assertEquals(2, puts.size());
        assertEquals(List.of(api.url() + puts.get(0).path, api.url() + puts.get(1).path),
                result.stream().map(OssUploadBean::getFileNewUrl).collect(Collectors.toList()));
        // The file paths come back in input order, one.jpg then two.jpg.
        assertEquals(paths, result.stream().map(OssUploadBean::getFilePath).collect(Collectors.toList()));
        // The object key lies under /homework/picture/ and keeps the .jpg extension.
        assertTrue(puts.get(0).path, puts.get(0).path.startsWith("/homework/picture/") && puts.get(0).path.endsWith(".jpg"));
        // The first put carried one.jpg's bytes, so the images went up in list order.
        assertEquals("one.jpg", new String(puts.get(0).bytes));
        assertEquals("11", puts.get(0).fields.get("roomUserScheduleId"));
    }

    /**
     * Records the success list and failure messages into the test's lists; the other OssView
     * callbacks do nothing.
     */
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
