package com.i61.module.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.i61.module.log.bean.SlsConfig;
import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.LogServer;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.AliyunLogUploadUtils;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import apistub.ApiStub;

/**
 * The logging facade, the log upload and the log shipping to SLS through LogManager and LogUtil, against the API
 * stand-in as the log backend, the STS services, the log bucket (reached by its host name over https through the
 * stand-in as the proxy) and the SLS logstore.
 */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    private ApiStub api;
    private Context context;
    private File logDir;
    private File zipDir;

    @Before
    public void setUp() throws Exception {
        api = ApiStub.shared().reset();
        // singletons that read the API address once, from earlier tests of this JVM
        clear(LogNetManager.class, "instance");
        clear(LogManager.class, "logManager");
        // the SLS engine is built once per instance, under a flag shared by all: the app's start may be building it
        // on another thread on the instance it holds, so keep that instance and drop its engine
        Field engine = AliyunLogUploadUtils.class.getDeclaredField("logUploadLog");
        engine.setAccessible(true);
        engine.set(AliyunLogUploadUtils.getInstance(), null);
        Field building = AliyunLogUploadUtils.class.getDeclaredField("isCreateLogEngine");
        building.setAccessible(true);
        // The building flag is static, hence set on null; cleared so the next line that passes the
        // filters may build the engine again.
        building.set(null, false);
        // This singleton is cleared too, so its next use builds a fresh instance.
        clear(com.i61.dlaliyunoss.network.DLOneLogNetworkManager.class, "instance");
        context = RuntimeEnvironment.getApplication();
        // logDir holds the written log files and zipDir the zips made for upload.
        logDir = new File(context.getFilesDir(), "log");
        zipDir = new File(context.getFilesDir(), "zipLog");
    }

    @After
    public void tearDown() throws Exception {
        LogManager.getInstance().exit();
    }

    @Test
    public void logUtilLineLandsInTheLogFile() throws Exception {
        LogManager.getInstance().initLog(context, "draw", null);

        LogUtil.i("course", "进入教室 room=7");
        // The file is read only after exit.
        LogManager.getInstance().exit();

        // Only the file whose name carries today's date is kept, and exactly one is expected.
        File[] files = logDir.listFiles((dir, name) -> name.contains(ExtraUtil.getToday()));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The line starts with the level tag [I] given by LogUtil.i.
        assertTrue(text, text.startsWith("[I]") && text.contains("进入教室 room=7"));
    }

    @Test
    public void uploadLogZipsTheLogsAndPostsThemThenDeletesTheZip() throws Exception {
        LogManager.getInstance().initLog(context, "draw", null);
        // An older zip placed before the upload; it must still exist afterwards.
        File leftover = leftoverZip();
        LogUtil.i("course", "before upload");
        Result result = new Result();

        LogManager.getInstance().uploadLog(result);
        await(() -> result.done);

        assertTrue(result.message, result.success);
        List<ApiStub.Upload> uploads = uploadsTo(LogServer.UPLOAD_LOG_FILE);
        assertEquals("a user upload takes the direct way: no resend of older zips", 1, uploads.size());
        // The zip is named for the span from ten days back to today, "<date ten days
        // before>-<today>.zip".
        String zipName = ExtraUtil.getBeforeDay(10) + "-" + ExtraUtil.getToday() + ".zip";
        assertEquals(zipName, uploads.get(0).name);
        // The zip contains the line just logged, so the logs were zipped after that line was
        // written.
        assertTrue(zipText(uploads.get(0).bytes).contains("before upload"));
        // Only the uploaded zip is deleted; the older zip is untouched.
        assertFalse("uploaded zip is deleted", new File(zipDir, zipName).exists());
        assertTrue(leftover.exists());
    }

    @Test
    public void failedUploadKeepsTheZipForALaterResend() throws Exception {
        // The log upload is answered with body code 500.
        api.answer("POST " + LogServer.UPLOAD_LOG_FILE, "{\"code\":500,\"msg\":\"busy\"}");
        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "kept");
        Result result = new Result();

        LogManager.getInstance().uploadLog(result);
        await(() -> result.done);

        assertFalse(result.success);
        // The failure message carries the code as "UploadLogRespCode:500".
        assertTrue(result.message, result.message.contains("UploadLogRespCode:500"));
        // The zip keeps the same name a successful upload would have used, so a later resend can
        // find it.
        assertTrue(new File(zipDir, ExtraUtil.getBeforeDay(10) + "-" + ExtraUtil.getToday() + ".zip").exists());
    }

    @Test
    public void uploadRecordResendsOlderZipsThenUploadsTheAskedDays() throws Exception {
        String today = ExtraUtil.getToday();
        // One record, ids 7 and 8, asking for today's logs of user 42.
        api.answer("GET " + LogServer.CHECK_LOG_RECORD, "{\"code\":200,\"data\":[{\"notifyRecordIdArray\":[7,8],"
                + "\"logDateStart\":\"" + today + "\",\"logDateEnd\":\"" + today + "\",\"userId\":\"42\"}]}");
        SharedPreferencesUtil.getInstance().init(context, null);
        // The stored log user id, 42, matches the record's userId.
        SharedPreferencesUtil.getInstance().putString("log_userId", "42");
        File leftover = leftoverZip();
        // The leftover zip's name is mapped to "3" in the preferences; that value comes back as
        // the resend's notifyRecordIdArray.
        SharedPreferencesUtil.getInstance().putString(leftover.getName(), "3");

        // initLog itself runs the record check and the uploads; no upload is called here.
        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "asked day");
        // Two uploads are expected: the resent older zip and a new zip for the asked day.
        await(() -> uploadsTo(LogServer.UPLOAD_LOG_FILE).size() == 2);

        List<ApiStub.Upload> uploads = uploadsTo(LogServer.UPLOAD_LOG_FILE);
        // The order of the two uploads is not fixed, so the resend is picked by the leftover's
        // name.
        ApiStub.Upload resend = uploads.get(uploads.get(0).name.equals(leftover.getName()) ? 0 : 1);
        ApiStub.Upload fresh = uploads.get(uploads.get(0) == resend ? 1 : 0);
        // The resend's logDateStart is the first date in its zip name, 20240101.
        assertEquals("20240101", resend.fields.get("logDateStart"));
        assertEquals("3", resend.fields.get("notifyRecordIdArray"));
        assertEquals(today + "-" + today + ".zip", fresh.name);
        // The record's ids [7,8] are sent as "7, 8".
        assertEquals("7, 8", fresh.fields.get("notifyRecordIdArray"));
        // The resent zip is deleted once its upload is done.
        await(() -> !leftover.exists());
    }

    /**
     * uploadTodayLog: a signed STS token request; refused, today's zip stays; granted, the zip goes to the log bucket
     * (its endpoint is always https, reached by name through the stand-in as the proxy) and its address is recorded
     * (uploadV3), then the zip is deleted.
     */
    @Test
    public void uploadTodayLogTakesTheZipThroughAnOssTokenToOssAndRecordsIt() throws Exception {
        // The token request is refused with body code 403.
        api.answer("POST " + LogServer.GET_TOKEN, "{\"code\":403,\"msg\":\"sign error\"}");
        SharedPreferencesUtil.getInstance().init(context, null);
        SharedPreferencesUtil.getInstance().putString("log_userId", "42");
        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "leaving room");
        Result refused = new Result();

        LogManager.getInstance().uploadTodayLog(true, refused);
        await(() -> refused.done);

        ApiStub.Call token = api.lastCall(LogServer.GET_TOKEN);
        String sign = org.apache.commons.codec.digest.DigestUtils.md5Hex(
                "appCode=draw&timestamp=" + token.params.get("timestamp") + "&key=" + LogManager.getInstance().getSignKey());
        assertEquals(sign, token.params.get("sign"));
        // The refusal reaches the callback as code 10002.
        assertEquals(10002, refused.code);
        File[] zips = zipDir.listFiles();
        assertEquals("the zip of today stays for a later try", 1, zips.length);
        String zipName = zips[0].getName();
        // Today's zip is named starting with "<today>-<today>-", with more after the second dash.
        assertTrue(zipName, zipName.startsWith(ExtraUtil.getToday() + "-" + ExtraUtil.getToday() + "-"));

        // The reset drops the 403 answer, so the second try is granted a token.
        api.reset();
        Result granted = new Result();
        LogManager.getInstance().uploadTodayLog(true, granted);
        await(() -> granted.done);

        assertTrue(granted.message, granted.success);
        // The object key is /logs/android/ plus the zip name with the stored user id before the
        // extension: "X.zip" becomes "X_42.zip".
        String key = "/logs/android/" + zipName.replace(".zip", "_42.zip");
        ApiStub.Call put = api.lastCall(key);
        assertEquals("local-security-token", put.headers.get("x-oss-security-token").get(0));
        assertTrue(put.authorization.startsWith("OSS local-key:"));
        assertTrue(zipText(api.lastUpload().bytes).contains("leaving room"));
        ApiStub.Call record = api.lastCall(LogServer.UPLOAD_TODAY_LOG_FILE);
        // The recorded address is the bucket host followed by the object key.
        assertEquals("https://oss-log.example" + key, record.params.get("fileUrl"));
        // leaveRoom comes from the true passed to uploadTodayLog.
        assertEquals("true", record.params.get("leaveRoom"));
        assertEquals("42", record.params.get("userId"));
        assertEquals("the uploaded zip is deleted", 0, zipDir.listFiles().length);
    }

    @Test
    public void initLogRemovesExpiredLogFiles() throws Exception {
        // the app's start (initLog) may have made them already
        assertTrue((logDir.isDirectory() || logDir.mkdirs()) && (zipDir.isDirectory() || zipDir.mkdirs()));
        // The old file and the old zip are made 20 days old and the recent file 2 days old;
        // initLog must delete the first two and keep the third.
        File old = new File(logDir, "draw_20200101.xlog");
        File recent = new File(logDir, "draw_" + ExtraUtil.getBeforeDay(2) + ".xlog");
        File oldZip = new File(zipDir, "20200101-20200102.zip");
        for (File file : new File[]{old, recent, oldZip}) {
            Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        }
        long day = ExtraUtil.DAY_MILLIS;
        // The ages are set through the modification time, counted in days of DAY_MILLIS.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 20 * day));
        assertTrue(oldZip.setLastModified(System.currentTimeMillis() - 20 * day));
        assertTrue(recent.setLastModified(System.currentTimeMillis() - 2 * day));

        LogManager.getInstance().initLog(context, "draw", null);

        assertFalse(old.exists());
        assertFalse(oldZip.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void logUtilLineGoesToSlsWhenTheServerConfigAllowsIt() throws Exception {
        // This overload also takes an SlsConfig with the project and logstore the line should go
        // to.
        LogManager.getInstance().initLog(context, "draw", null,
                new SlsConfig("draw", "draw", "sls.example", "drawing-app", "app-log", false));
        // Waits until the SLS config answer has been stored.
        await(() -> AliyunLogUploadUtils.getInstance().nosensitiveRsp != null);

        // the engine is built by the first line that passes the filters; a line logged meanwhile on another
        // thread is dropped, and the app's own start (its initLog) logs too: wait until it is built
        Field engine = AliyunLogUploadUtils.class.getDeclaredField("logUploadLog");
        engine.setAccessible(true);
        LogUtil.i("course", "first line");
        await(() -> {
            try {
                return engine.get(AliyunLogUploadUtils.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Logged only once the engine exists, so this line is not dropped.
        LogUtil.i("course", "to sls");
        // the app's own config answer may have landed first: the line goes to the logstore of the config in
        // place when the engine was built
        java.util.function.Supplier<ApiStub.Call> sent = () -> api.calls().stream().filter(c -> c.path.contains("/logstores/")
                && c.params.get("__logs__").contains("\"msg\":\"to sls\"")).findFirst().orElse(null);
        await(() -> sent.get() != null);

        ApiStub.Call sls = sent.get();
        assertEquals("local-key", sls.headers.get("x-sls-accesskeyid").get(0));
        assertEquals("local-security-token", sls.headers.get("x-sls-security-token").get(0));
        // LogUtil.i lines are sent with logType info.
        assertTrue(sls.params.get("__logs__").contains("\"logType\":\"info\""));
    }

    private File leftoverZip() throws Exception {
        assertTrue(zipDir.isDirectory() || zipDir.mkdirs());
        // Its name gives dates before today, so the tests can tell it apart from the zips made for
        // today.
        File zip = new File(zipDir, "20240101-20240102.zip");
        Files.write(zip.toPath(), new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        return zip;
    }

    private List<ApiStub.Upload> uploadsTo(String path) {
        // Uploads are filtered by exact path, so puts to other paths are not counted.
        return api.uploads().stream().filter(u -> u.path.equals(path)).collect(Collectors.toList());
    }

    /** The text of the entries of a zip. */
    private static String zipText(byte[] zipped) throws Exception {
        StringBuilder text = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipped))) {
            ZipEntry entry;
            // Each entry's name and text are appended, so a logged line is found whichever entry
            // holds it.
            while ((entry = zip.getNextEntry()) != null) {
                text.append(entry.getName()).append('\n');
                text.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    /**
     * Only static fields can be cleared this way, since the owner object passed is null.
     */
    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (the uploads cross io and OkHttp threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A 20 second limit; the assert fails with "timed out" once it passes.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The fields are volatile because the callbacks run on other threads while the test thread
     * polls done.
     */
    private static class Result implements ILogCallBack<Void> {
        volatile boolean done;
        volatile boolean success;
        volatile int code;
        volatile String message;

        @Override
        public void onSuccess(Void result) {
            success = true;
            done = true;
        }

        @Override
        public void onFailed(int code, String message) {
            // A failure stores its code and message before done is set, so they are in place when
            // await sees done.
            this.code = code;
            this.message = message;
            done = true;
        }
    }
}
