/*
 * Calls the page's image bridge methods on a live `BaseWebActivity` and reads the answers the
 * screen sends back as evaluated JavaScript. `openPage` starts a `MockWebServer` on a routes map
 * the tests may change later, grants media and camera permissions, and loads a page so that the
 * bridge object is registered. `ApiStub.shared` is started once for the class before that.
 * `uploadPickedPhoto` walks the whole upload: the page's request opens the picture picker, a real
 * JPEG is handed back as the picker's result, and the decoded callback argument is returned.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.i61.draw.common.web.webJsCallBack.JsInterface;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apistub.ApiStub;
import okhttp3.mockwebserver.MockWebServer;

/** Images from the page's calls: uploading a picked photo, saving a picture to the album. */
@RunWith(RobolectricTestRunner.class)
public class ImageBridgeTest {

    private MockWebServer server;
    private BaseWebActivity<?, ?, ?> activity;
    private ShadowWebView web;
    private JsInterface bridge;

    /**
     * The server is given this map itself, so answers added later, as `answerUploadsWith` does,
     * take effect; it is concurrent because `MockWebServer` reads it off the test thread.
     */
    private final Map<String, String> routes = new ConcurrentHashMap<>();

    private void answerUploadsWith(String fileUrl) {
        // Answers the upload-address request with a PUT address, /bucket/a.jpg, which `openPage`
        // answers with an empty body, together with the given fileUrl.
        routes.put("/file/commonUrl", "{\"code\":200,\"data\":{\"uploadUrl\":\"/bucket/a.jpg\",\"fileUrl\":\"" + fileUrl
                + "\",\"contentType\":\"image/jpeg\",\"method\":\"PUT\"}}");
    }

    /** As the start launcher does: before the Application starts. */
    @BeforeClass
    public static void startApi() throws Exception {
        ApiStub.shared();
    }

    @Before
    public void openPage() throws Exception {
        // Empty answer for the PUT to the bucket address.
        routes.put("/bucket/a.jpg", "");
        server = WebTestSupport.startApi(routes);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        // Granted before the page opens, so the picker can start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        CommonWebInterfaceKt.launchNormalH5Page(host, new WebModel("https://h5.example/works", "作品"));
        activity = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        web = WebTestSupport.shadowWeb(root);
        bridge = (JsInterface) web.getJavascriptInterface("android");
    }

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    /** Picks a photo from the gallery the page asked for and returns what the page is told. */
    private String uploadPickedPhoto() throws Exception {
        // The new callback is recognised as a different string object from this one, since the
        // loop below compares by reference.
        String before = web.getLastEvaluatedJavascript();
        // the picker ignores a second open within 600 ms of the clock's start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Type 2 asks for the gallery, and path is the folder the upload goes to, which is later
        // checked on the commonUrl request.
        bridge.uploadImage("{\"type\":2,\"path\":\"hll/works\"}");
        Intent[] picker = new Intent[1];
        // Polls the intents started for a result until one targets the picture library's screen;
        // other started activities are skipped.
        WebTestSupport.idleUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent().getClassName().startsWith("com.luck.picture.lib")) {
                picker[0] = started.intent;
            }
            return picker[0] != null;
        });

        File photo = new File(activity.getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 gives the upload a non-empty
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Feeds the picked list back in the picker's own result format, as if the user had chosen
        // the photo.
        shadowOf(activity).receiveResult(picker[0], Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        WebTestSupport.idleUntil(() -> web.getLastEvaluatedJavascript() != before
                && web.getLastEvaluatedJavascript().startsWith("HLLUploadImageCallback"));
        String js = web.getLastEvaluatedJavascript();
        // Strips the leading `HLLUploadImageCallback('` and the trailing `')`, then URL-decodes
        // the JSON argument.
        return URLDecoder.decode(js.substring("HLLUploadImageCallback('".length(), js.length() - 2), "utf-8");
    }

    @Test
    public void aPickedPhotoReachesTheBucketAndThePageGetsItsCdnUrlOnlyFromTheMediaBucket() throws Exception {
        // the stand-in's upload address is in its bucket, reached by its host name over https through the proxy
        String local = System.getProperty("app.api.url");
        ApiStub api = ApiStub.shared().reset();
        String page = uploadPickedPhoto();
        ApiStub.Upload put = api.lastUpload();
        // The stored object sits under /app-media/hll/works/ and its name ends in a dash followed
        // by the picked file's name.
        assertTrue(put.path, put.path.startsWith("/app-media/hll/works/") && put.path.endsWith("-a.jpg") && put.bytes.length > 0);
        // The page receives the CDN address built from that stored path.
        assertEquals("{\"imageUrl\":[\"https://media-cdn.example" + put.path + "\"]}", page);
        assertEquals("hll/works", api.lastCall("/file/commonUrl").params.get("path"));

        // Puts the `app.api.url` property back to the value read at the start of the test.
        System.setProperty("app.api.url", local);
        // This time the upload answer names a file outside the media bucket, so the page gets an
        // empty string in imageUrl.
        answerUploadsWith("https://elsewhere.example/hll/works/a.jpg");
        assertEquals("{\"imageUrl\":[\"\"]}", uploadPickedPhoto());
    }

    @Test
    public void savingAPictureToTheAlbumIsReportedToThePage() throws Exception {
        // The image arrives as base64 in `img2Base64Data`; success is reported as result true with
        // an empty error.
        bridge.saveImageToPhotosAlbum("{\"img2Base64Data\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}");
        WebTestSupport.idleUntil(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().startsWith("saveImageToPhotosAlbumResultCallback"));
        assertEquals("saveImageToPhotosAlbumResultCallback('{\"result\":true,\"error\":\"\"}')", web.getLastEvaluatedJavascript());
    }
}
