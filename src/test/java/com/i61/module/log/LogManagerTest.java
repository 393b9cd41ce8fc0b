package com.i61.module.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.internal.tls.OkHostnameVerifier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * B1/B2 through LogManager and LogUtil, against a local log backend (MockWebServer via app.api.url).
 */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** Reply per path (without query); other paths get {"code":200}. */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private Context context;
    private File logDir;
    private File zipDir;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse reply = replies.get(request.getRequestUrl().encodedPath());
                return reply != null ? reply : json("{\"code\":200}");
            }
        });
        server.start();
        System.setProperty("app.api.url", "http://127.0.0.1:" + server.getPort());
        // singletons that read the API address once, from earlier tests of this JVM
        clear(LogNetManager.class, "instance");
        clear(LogManager.class, "logManager");
        clear(AliyunLogUploadUtils.class, "instance");
        Field engine = AliyunLogUploadUtils.class.getDeclaredField("isCreateLogEngine");
        engine.setAccessible(true);
        engine.set(null, false);
        clear(com.i61.dlaliyunoss.network.DLOneLogNetworkManager.class, "instance");
        context = RuntimeEnvironment.getApplication();
        logDir = new File(context.getFilesDir(), "log");
        zipDir = new File(context.getFilesDir(), "zipLog");
    }

    @After
    public void tearDown() throws Exception {
        LogManager.getInstance().exit();
        System.clearProperty("app.api.url");
        server.shutdown();
    }

    @Test
    public void logUtilLineLandsInTheLogFile() throws Exception {
        LogManager.getInstance().initLog(context, "draw", null);

        LogUtil.i("course", "进入教室 room=7");
        LogManager.getInstance().exit();

        File[] files = logDir.listFiles((dir, name) -> name.contains(ExtraUtil.getToday()));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("[I]") && text.contains("进入教室 room=7"));
    }

    @Test
    public void uploadLogZipsTheLogsAndPostsThemThenDeletesTheZip() throws Exception {
        LogManager.getInstance().initLog(context, "draw", null);
        File leftover = leftoverZip();
        LogUtil.i("course", "before upload");
        Result result = new Result();

        LogManager.getInstance().uploadLog(result);
        await(() -> result.done);

        assertTrue(result.message, result.success);
        List<RecordedRequest> uploads = requestsTo(LogServer.UPLOAD_LOG_FILE);
        assertEquals("a user upload takes the direct way: no resend of older zips", 1, uploads.size());
        String zipName = ExtraUtil.getBeforeDay(10) + "-" + ExtraUtil.getToday() + ".zip";
        byte[] body = uploads.get(0).getBody().readByteArray();
        assertTrue(new String(body, StandardCharsets.ISO_8859_1).contains("filename=\"" + zipName + "\""));
        assertTrue(zipText(body).contains("before upload"));
        assertFalse("uploaded zip is deleted", new File(zipDir, zipName).exists());
        assertTrue(leftover.exists());
    }

    @Test
    public void failedUploadKeepsTheZipForALaterResend() throws Exception {
        replies.put(LogServer.UPLOAD_LOG_FILE, new MockResponse().setResponseCode(500));
        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "kept");
        Result result = new Result();

        LogManager.getInstance().uploadLog(result);
        await(() -> result.done);

        assertFalse(result.success);
        assertEquals(500, result.code);
        assertTrue(new File(zipDir, ExtraUtil.getBeforeDay(10) + "-" + ExtraUtil.getToday() + ".zip").exists());
    }

    @Test
    public void uploadRecordResendsOlderZipsThenUploadsTheAskedDays() throws Exception {
        String today = ExtraUtil.getToday();
        replies.put(LogServer.CHECK_LOG_RECORD, json("{\"code\":200,\"data\":[{\"notifyRecordIdArray\":[7,8],"
                + "\"logDateStart\":\"" + today + "\",\"logDateEnd\":\"" + today + "\",\"userId\":\"42\"}]}"));
        SharedPreferencesUtil.getInstance().init(context, null);
        SharedPreferencesUtil.getInstance().putString("log_userId", "42");
        File leftover = leftoverZip();
        SharedPreferencesUtil.getInstance().putString(leftover.getName(), "3");

        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "asked day");
        await(() -> requestsTo(LogServer.UPLOAD_LOG_FILE).size() == 2);

        List<String> bodies = new ArrayList<>();
        for (RecordedRequest upload : requestsTo(LogServer.UPLOAD_LOG_FILE)) {
            bodies.add(upload.getBody().readUtf8());
        }
        String resend = bodies.get(0).contains(leftover.getName()) ? bodies.get(0) : bodies.get(1);
        String fresh = bodies.get(0).contains(leftover.getName()) ? bodies.get(1) : bodies.get(0);
        assertTrue(resend.contains("name=\"logDateStart\"\r\nContent-Length: 8\r\n\r\n20240101"));
        assertTrue(resend.contains("name=\"notifyRecordIdArray\"\r\nContent-Length: 1\r\n\r\n3"));
        assertTrue(fresh.contains("filename=\"" + today + "-" + today + ".zip\""));
        assertTrue(fresh.contains("name=\"notifyRecordIdArray\"\r\nContent-Length: 4\r\n\r\n7, 8"));
        await(() -> !leftover.exists());
    }

    /**
     * uploadTodayLog: a signed STS token request; refused, today's zip stays; granted, the zip goes to OSS and its
     * address is recorded (uploadV3), then the zip is deleted. The token's endpoint is always https, so OSS is a
     * local TLS server reached as the HTTPS proxy.
     */
    @Test
    public void uploadTodayLogTakesTheZipThroughAnOssTokenToOssAndRecordsIt() throws Exception {
        replies.put(LogServer.GET_TOKEN, json("{\"code\":403,\"msg\":\"sign error\"}"));
        SharedPreferencesUtil.getInstance().init(context, null);
        SharedPreferencesUtil.getInstance().putString("log_userId", "42");
        LogManager.getInstance().initLog(context, "draw", null);
        LogUtil.i("course", "leaving room");
        Result refused = new Result();

        LogManager.getInstance().uploadTodayLog(true, refused);
        await(() -> refused.done);

        String tokenBody = requestsTo(LogServer.GET_TOKEN).get(0).getBody().readUtf8();
        long timestamp = new org.json.JSONObject(tokenBody).getLong("timestamp");
        String sign = org.apache.commons.codec.digest.DigestUtils.md5Hex(
                "appCode=draw&timestamp=" + timestamp + "&key=" + LogManager.getInstance().getSignKey());
        assertTrue(tokenBody, tokenBody.contains("\"sign\":\"" + sign + "\""));
        assertEquals(10002, refused.code);
        File[] zips = zipDir.listFiles();
        assertEquals("the zip of today stays for a later try", 1, zips.length);
        String zipName = zips[0].getName();
        assertTrue(zipName, zipName.startsWith(ExtraUtil.getToday() + "-" + ExtraUtil.getToday() + "-"));

        replies.put(LogServer.GET_TOKEN, json("{\"code\":0,\"data\":{\"accessKeyId\":\"AKID-1\",\"accessKeySecret\":\"secret\","
                + "\"securityToken\":\"sts-token\",\"expiration\":\"2099-01-01T00:00:00Z\",\"endpoint\":\"oss-cn-test.aliyuncs.com\","
                + "\"resourceRespDtos\":[{\"bucket\":\"app-log\",\"path\":\"draw/log\",\"server\":\"https://cdn.example\"}]}}"));
        List<RecordedRequest> ossRequests = new CopyOnWriteArrayList<>();
        HostnameVerifier jvmVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        MockWebServer oss = ossOverTls(ossRequests);
        Result granted = new Result();
        try {
            LogManager.getInstance().uploadTodayLog(true, granted);
            await(() -> granted.done);
        } finally {
            for (String property : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                    "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"}) {
                System.clearProperty(property);
            }
            HttpsURLConnection.setDefaultHostnameVerifier(jvmVerifier);
            oss.shutdown();
        }

        assertTrue(granted.message, granted.success);
        String key = "draw/log/android/" + zipName.replace(".zip", "_42.zip");
        assertEquals(Arrays.asList("CONNECT app-log.oss-cn-test.aliyuncs.com:443 HTTP/1.1", "PUT /" + key + " HTTP/1.1"),
                ossRequests.stream().map(RecordedRequest::getRequestLine).collect(Collectors.toList()));
        RecordedRequest put = ossRequests.get(1);
        assertEquals("sts-token", put.getHeader("x-oss-security-token"));
        assertTrue(put.getHeader("Authorization").startsWith("OSS AKID-1:"));
        assertTrue(zipText(put.getBody().readByteArray()).contains("leaving room"));
        org.json.JSONObject record = new org.json.JSONObject(requestsTo(LogServer.UPLOAD_TODAY_LOG_FILE).get(0).getBody().readUtf8());
        assertEquals("https://cdn.example/" + key, record.getString("fileUrl"));
        assertTrue(record.getBoolean("leaveRoom"));
        assertEquals("42", record.getString("userId"));
        assertEquals("the uploaded zip is deleted", 0, zipDir.listFiles().length);
    }

    @Test
    public void initLogRemovesExpiredLogFiles() throws Exception {
        // the app's start (initLog) may have made them already
        assertTrue((logDir.isDirectory() || logDir.mkdirs()) && (zipDir.isDirectory() || zipDir.mkdirs()));
        File old = new File(logDir, "draw_20200101.xlog");
        File recent = new File(logDir, "draw_" + ExtraUtil.getBeforeDay(2) + ".xlog");
        File oldZip = new File(zipDir, "20200101-20200102.zip");
        for (File file : new File[]{old, recent, oldZip}) {
            Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        }
        long day = ExtraUtil.DAY_MILLIS;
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
        String requestId = "0123456789abcdef";
        replies.put(LogServer.GET_NOSENSITIVE, json("{\"code\":0,\"data\":{\"enable\":1,\"logLevel\":[\"info\",\"error\"],"
                + "\"endPoint\":\"cn-shenzhen.log.example\",\"project\":\"draw-logs\",\"logstore\":\"app-log\"}}"));
        replies.put("/techcenter-file/o/v1/sls/sts/apply", json("{\"code\":200,\"succeed\":true,\"data\":{"
                + "\"requestId\":\"" + requestId + "\",\"accessKeyId\":\"" + encrypt("AKID-1", requestId) + "\","
                + "\"accessKeySecret\":\"" + encrypt("secret", requestId) + "\","
                + "\"securityToken\":\"" + encrypt("token", requestId) + "\",\"expiration\":1}}"));
        // same project and logstore as the server's config: which of the two lands last depends on
        // the thread Retrofit calls back on
        LogManager.getInstance().initLog(context, "draw", null,
                new SlsConfig("draw", "draw", "sls.example", "draw-logs", "app-log", false));
        await(() -> AliyunLogUploadUtils.getInstance().nosensitiveRsp != null);

        LogUtil.i("course", "to sls");
        await(() -> !requestsTo("/draw-logs/logstores/app-log").isEmpty());

        RecordedRequest token = requestsTo("/techcenter-file/o/v1/sls/sts/apply").get(0);
        assertEquals("draw", token.getRequestUrl().queryParameter("appCode"));
        RecordedRequest sls = requestsTo("/draw-logs/logstores/app-log").get(0);
        assertEquals("AKID-1", sls.getHeader("x-sls-accesskeyid"));
        assertEquals("token", sls.getHeader("x-sls-security-token"));
        String body = sls.getBody().readUtf8();
        assertTrue(body, body.contains("\"msg\":\"to sls\"") && body.contains("\"logType\":\"info\""));
    }

    /**
     * OSS as a local TLS server that is also the HTTPS proxy (CONNECT) for its host names; its certificate, made
     * here with keytool, is the only one the device trusts meanwhile. The default host verifier becomes Android's
     * own kind (the JVM's accepts no host; the OSS SDK checks the endpoint's host with it).
     */
    private MockWebServer ossOverTls(List<RecordedRequest> requests) throws Exception {
        File dir = context.getCacheDir();
        File keyStore = new File(dir, "oss.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "oss", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=oss-cn-test.aliyuncs.com", "-ext", "SAN=dns:oss-cn-test.aliyuncs.com,dns:*.oss-cn-test.aliyuncs.com",
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", "changeit")
                .redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, keytool.waitFor());
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, password);
        trusted.setCertificateEntry("oss", keys.getCertificate("oss"));
        File trustStore = new File(dir, "trust.p12");
        try (OutputStream outStream = new FileOutputStream(trustStore)) {
            trusted.store(outStream, password);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        MockWebServer oss = new MockWebServer();
        oss.useHttps(tls.getSocketFactory(), true);
        oss.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return new MockResponse().setHeader("ETag", "\"e\"").setHeader("x-oss-request-id", "r");
            }

            @Override
            public MockResponse peek() {
                // each connection starts with a CONNECT that turns into TLS
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        oss.start();
        // with a proxy the SDK asks no HttpDNS service (it looks at the http proxy setting)
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(oss.getPort()));
        }
        return oss;
    }

    private File leftoverZip() throws Exception {
        assertTrue(zipDir.isDirectory() || zipDir.mkdirs());
        File zip = new File(zipDir, "20240101-20240102.zip");
        Files.write(zip.toPath(), new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        return zip;
    }

    private List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> list = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    /** The text of the entries of the zip inside a multipart body. */
    private static String zipText(byte[] body) throws Exception {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int start = latin.indexOf("PK\u0003\u0004");
        StringBuilder text = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, start, body.length - start))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                text.append(entry.getName()).append('\n');
                text.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    private static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (the uploads cross io and OkHttp threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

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
            this.code = code;
            this.message = message;
            done = true;
        }
    }
}
