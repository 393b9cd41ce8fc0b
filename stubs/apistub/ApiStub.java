/*
 * Stand-in for the app's HTTP API: the hosts app.example, snapshot.example, monitor.example,
 * other-log.example, aliyun-token.example, the log backend, the dlsaturn gateways, the STS
 * token services and the OSS bucket endpoint. The real server cannot be had; this one answers
 * the endpoints the app calls on one loopback port, from the JSON files in apistub/data, with
 * the little state the flows need: accounts, tokens and their expiry, SMS codes, profile edits,
 * the coin balance with exchanges and share rewards, likes, read messages, the delivery address
 * and uploads (bucket objects, homework, log files), which are read back.
 * The app reaches it through the system property app.api.url.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class ApiStub {

    /** The setting that points the app's hosts at a stand-in. */
    public static final String URL_PROPERTY = "app.api.url";
    /** Set by whoever starts the class-server stand-in; joinLiveRoom answers with it. */
    public static final String CLASS_SERVER_PORT_PROPERTY = "class.server.port";

    private static final String DATA = "/apistub/data/";
    private static final String[] DATA_FILES = {
            "accounts", "config", "cms", "home", "course", "live", "works", "personal", "shop",
            "messages", "logs"};
    private static final long DAY = 24L * 3600 * 1000;
    private static final Pattern TIME = Pattern.compile("\\$\\{(now|date|datetime|time|iso|week)([+-]\\d+)?([mhd])?\\}");
    private static final Pattern FILE = Pattern.compile("\\$\\{(md5|size):([^}]+)\\}");
    /** The answers that give a student's courses (schedule, closed lessons, look-back, recorded lessons and their types, works, class reminders), with its messages and stage reports. */
    private static final List<String> COURSE_ANSWERS = List.of("POST /class-api/v1/student/courseInfoV3", "POST /v1/student/closeCourseInfoV2",
            "GET /v1/student/getStudentBackCourse", "GET /v1/student/getStudentRecordCourse", "GET /v1/student/getCourseType", "GET /v1/student/getHomeworkList",
            "POST /v1/student/listFloatingLayerMessage", "POST /v1/student/listMessage", "POST /v1/student/stageReportMsg");

    /** One request as it reached the stand-in. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String authorization;
        public final Map<String, List<String>> headers;

        Call(String method, String path, Map<String, String> params, String authorization, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.authorization = authorization;
            this.headers = headers;
        }
    }

    /** Something a client uploaded: a bucket object, a log file, a homework form. */
    public static final class Upload {
        public final String path;
        public final String name;
        public final byte[] bytes;
        public final Map<String, String> fields;

        Upload(String path, String name, byte[] bytes, Map<String, String> fields) {
            this.path = path;
            this.name = name;
            this.bytes = bytes;
            this.fields = fields;
        }
    }

    private static final class Session {
        final JsonObject account;
        final long issuedAt;
        volatile boolean revoked;

        Session(JsonObject account, long issuedAt) {
            this.account = account;
            this.issuedAt = issuedAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonElement> routes = new LinkedHashMap<>();
    private final List<JsonObject> accounts = new CopyOnWriteArrayList<>();
    private volatile JsonObject accountTemplate;
    /** The uids of the accounts the course answers belong to; the others hold no courses. */
    private volatile JsonArray courseHolders;
    /** The account of the request being answered (an empty one for a visitor). */
    private final ThreadLocal<JsonObject> asking = new ThreadLocal<>();
    private volatile JsonObject configValues;
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> codeRequests = new ConcurrentHashMap<>();
    /** The slider puzzles given out: token to where the gap is (a share of the picture width). */
    private final Map<String, Float> captchaGaps = new ConcurrentHashMap<>();
    /** The puzzle tokens that passed the check, each good for one code request. */
    private final Map<String, Boolean> passedCaptchas = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> homeworks = new ConcurrentHashMap<>();
    private final Map<String, Boolean> readMessages = new ConcurrentHashMap<>();
    private final Map<String, Boolean> likes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> rewardedShares = new ConcurrentHashMap<>();
    private final Map<String, Boolean> heldCourses = new ConcurrentHashMap<>();
    private volatile long tokenLifetimeMillis = 2 * 3600 * 1000L;
    private volatile JsonObject address;
    private volatile String latestVersion;
    private HttpServer server;
    private ExecutorService executor;
    private String url;

    private static ApiStub shared;
    private static ApiProxy proxy;

    public ApiStub() {
        reset();
    }

    /**
     * One running stand-in for this class loader, started on first use. App singletons keep the
     * base URL they were built with, so tests share one stand-in; each call points
     * {@link #URL_PROPERTY} at it again, and the device's HTTP and HTTPS proxies at it for the
     * host names its answers give ({@link ApiProxy}).
     */
    public static synchronized ApiStub shared() throws IOException {
        if (shared == null) {
            shared = new ApiStub().start();
            proxy = new ApiProxy(shared.server.getAddress().getPort());
        }
        System.setProperty(URL_PROPERTY, shared.url());
        proxy.install();
        return shared;
    }

    /** Back to the data files' state: accounts, balance, address; no tokens, codes, uploads. */
    public synchronized ApiStub reset() {
        routes.clear();
        accounts.clear();
        Stream.of(accessTokens, refreshTokens, smsCodes, captchaGaps, passedCaptchas, objects, homeworks, readMessages, likes, rewardedShares, heldCourses).forEach(Map::clear);
        calls.clear();
        codeRequests.clear();
        uploads.clear();
        tokenLifetimeMillis = 2 * 3600 * 1000L;
        latestVersion = null;
        for (String name : DATA_FILES) {
            JsonObject file = readData(name);
            for (Map.Entry<String, JsonElement> e : file.entrySet()) {
                if (e.getKey().matches("(GET|POST|PUT) /.*")) {
                    routes.put(e.getKey(), e.getValue());
                }
            }
            if (name.equals("accounts")) {
                for (JsonElement a : file.getAsJsonArray("accounts")) {
                    accounts.add(a.getAsJsonObject());
                }
                accountTemplate = file.getAsJsonObject("newAccount");
                courseHolders = file.getAsJsonArray("coursesHeldBy");
            } else if (name.equals("config")) {
                configValues = file.getAsJsonObject("keys");
            } else if (name.equals("personal")) {
                address = file.getAsJsonObject("address");
            }
        }
        return this;
    }

    private static JsonObject readData(String name) {
        byte[] bytes = resource(name + ".json");
        if (bytes == null) {
            throw new IllegalStateException("missing " + DATA + name + ".json");
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] resource(String name) {
        try (InputStream in = ApiStub.class.getResourceAsStream(DATA + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts the server on a free loopback port. */
    public ApiStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    /** Scheme, host and port, no trailing slash: the value for {@link #URL_PROPERTY}. */
    public String url() {
        return url;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // ---------------------------------------------------------------- what a test may set or read

    /** Access tokens older than this answer body code 701. */
    public void setTokenLifetimeMillis(long millis) {
        tokenLifetimeMillis = millis;
    }

    /** The newest app version the update check knows (e.g. "5.25.0"), until the next reset. */
    public void setLatestVersion(String version) {
        latestVersion = version;
    }

    /** Answers one route ("GET /path") with this JSON text, until the next reset. */
    public void answer(String route, String json) {
        routes.put(route, JsonParser.parseString(json));
    }

    /** The last SMS code sent to this phone number, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Where the gap of the slider puzzle with this token is (a share of the picture width), or null. */
    public Float captchaGap(String token) {
        return token == null ? null : captchaGaps.get(token);
    }

    public List<Call> calls() {
        return Collections.unmodifiableList(calls);
    }

    /** The last request to this path, or null. */
    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    public List<Upload> uploads() {
        return Collections.unmodifiableList(uploads);
    }

    public Upload lastUpload() {
        return uploads.isEmpty() ? null : uploads.get(uploads.size() - 1);
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            List<Upload> parts = new ArrayList<>();
            if (method.equals("PUT")) {
                // a bucket object: the body is the file
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(path, body, type, params, parts);
            } else if (body.length > 0 && (body[0] == '{' || body[0] == '[')) {
                parseJson(new String(body, StandardCharsets.UTF_8), params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String captcha = ex.getRequestHeaders().getFirst("captcha-sencond-code");
            if (captcha != null && !captcha.isEmpty()) {
                params.put("captcha-sencond-code", captcha);
            }
            calls.add(new Call(method, path, params, auth, ex.getRequestHeaders()));

            if (method.equals("PUT")) {
                putObject(ex, path, body);
                return;
            }
            if (method.equals("GET") && (path.startsWith("/img/") || path.startsWith("/files/") || objects.containsKey(path))) {
                getFile(ex, path);
                return;
            }
            Session session = auth == null ? null : accessTokens.get(auth);
            if (session != null && !path.contains("login") && !path.contains("Login")
                    && !path.endsWith("/refreshToken") && !path.contains("authCode")
                    && (session.revoked || System.currentTimeMillis() - session.issuedAt > tokenLifetimeMillis)) {
                send(ex, 200, fail(701, "登录已过期"));
                return;
            }
            JsonElement answer = answer(method, path, params, session, parts);
            if (answer == null) {
                send(ex, 404, fail(404, "no such endpoint: " + method + " " + path));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail(500, String.valueOf(e)));
        }
    }

    private JsonElement answer(String method, String path, Map<String, String> p, Session session, List<Upload> parts) {
        JsonObject account = session != null ? session.account : accounts.get(0);
        asking.set(session != null ? session.account : new JsonObject()); // a visitor holds no courses
        String key = method + " " + path;
        switch (path) {
            // ---- login and tokens
            case "/class-api/v1/student/authCodeV2":
            case "/v1/student/authCodeToForgetPasswordV2":
            case "/v1/student/authCodeToForgetPassword":
            case "/v1/student/authCodeToNewPhoneV2":
            case "/v1/student/authCodeToNewPhone": {
                String phone = p.get("phoneNum");
                if (phone == null || phone.isEmpty()) {
                    return fail(400, "请输入手机号");
                }
                // the V2 requests carry the slider captcha: a repeat within a minute without a token that passed asks for it
                Long last = codeRequests.get(path + phone);
                String captcha = p.get("captcha-sencond-code");
                if (path.endsWith("V2") && last != null && System.currentTimeMillis() - last < 60000 && (captcha == null || passedCaptchas.remove(captcha) == null)) {
                    return fail(4011, "请完成滑块验证");
                }
                codeRequests.put(path + phone, System.currentTimeMillis());
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[apistub] SMS code for " + phone + ": " + code);
                return ok(null);
            }
            case "/captcha/get":
                return captcha();
            case "/captcha/check": {
                // the piece may miss the gap by 4% of the picture width; a token is checked once
                Float gap = p.get("token") == null ? null : captchaGaps.remove(p.get("token"));
                if (gap == null || Math.abs(Float.parseFloat(p.get("x")) - gap) > 0.04f) {
                    return fail(4012, "验证失败");
                }
                passedCaptchas.put(p.get("token"), true);
                return ok(null);
            }
            case "/v1/student/verifyAuthCode":
                return ok(new JsonPrimitive(codeMatches(p.get("phoneNum"), p.get("authCode"))));
            case "/class-api/v1/student/loginWithCodeV4": {
                String phone = p.get("phoneNum");
                if (!codeMatches(phone, p.get("code"))) {
                    return fail(1001, "验证码错误");
                }
                smsCodes.remove(phone);
                JsonObject found = findAccount(phone);
                boolean first = found == null;
                return login(first ? register(phone, p.get("telAreaCode")) : found, first);
            }
            case "/class-api/v1/student/loginV3": {
                JsonObject found = findAccount(p.get("account"));
                if (found == null) {
                    return fail(601, "该手机号尚未注册");
                }
                if (!passwordMatches(found, p.get("password"))) {
                    return fail(1002, "账号或密码错误");
                }
                return login(found, false);
            }
            case "/class-api/v1/student/loginByToken":
                // an H5 page's login: the account behind the page's token (Authorization), logged in
                return session == null || session.revoked ? fail(401, "登录信息无效") : login(session.account, false);
            case "/class-api/v1/student/oneClickLoginV2": {
                // the carrier's token stands for the SIM's number: its account, or a new one
                String phone = carrierNumber(p.get("loginToken"));
                if (phone == null) {
                    return fail(1003, "一键登录失败，请使用验证码登录");
                }
                JsonObject found = findAccount(phone);
                JsonObject answer = login(found == null ? register(phone, "86") : found, found == null);
                answer.getAsJsonObject("data").addProperty("account", phone);
                return answer;
            }
            case "/v1/student/checkNewAccount": {
                String phone = p.get("phone") == null || p.get("phone").isEmpty() ? carrierNumber(p.get("loginToken")) : p.get("phone");
                if (p.get("code") != null && !p.get("code").isEmpty() && !codeMatches(phone, p.get("code"))) {
                    return fail(604, "验证码错误");
                }
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                answer.getAsJsonObject("data").addProperty("newAccount", phone != null && findAccount(phone) == null);
                answer.getAsJsonObject("data").addProperty("phone", phone);
                return answer;
            }
            case "/class-api/v1/student/app/checkUpdate2": {
                // the latest version (the data's, or the one a test set) against the app's version code
                // (5.24.0 is 52400); an app that has it is told so, with no update flags
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                JsonObject data = answer.getAsJsonObject("data");
                if (latestVersion != null) {
                    data.addProperty("version", latestVersion);
                }
                int latest = 0;
                for (String part : data.get("version").getAsString().split("\\.")) {
                    latest = latest * 100 + Integer.parseInt(part);
                }
                boolean current = p.get("code") != null && Integer.parseInt(p.get("code")) >= latest;
                data.addProperty("currentLastest", current);
                if (current) {
                    data.addProperty("needForceUpdate", false);
                    data.addProperty("needNotifyUser", false);
                }
                return answer;
            }
            case "/class-api/v1/student/refreshToken": {
                Session old = refreshTokens.remove(String.valueOf(p.get("refreshToken")));
                if (old == null) {
                    return fail(702, "请重新登录");
                }
                for (Session s : accessTokens.values()) {
                    if (s.account == old.account) {
                        s.revoked = true;
                    }
                }
                return ok(issueTokens(old.account));
            }
            case "/class-api/v1/student/userInfoV3":
                if (session == null) {
                    return accessTokens.isEmpty() ? fail(401, "未登录") : fail(702, "请重新登录");
                }
                return ok(profile(account));
            case "/v1/student/logout":
                if (session != null) {
                    session.revoked = true;
                }
                return ok(null);
            case "/v1/student/resetPassword": {
                JsonObject found = findAccount(p.get("phoneNum"));
                if (found == null || !codeMatches(p.get("phoneNum"), p.get("code"))) {
                    return fail(1001, "验证码错误");
                }
                found.addProperty("password", p.get("password"));
                return ok(null);
            }
            case "/v1/student/resetPasswordV2":
                if (!passwordMatches(account, p.get("oldPassword"))) {
                    return fail(1003, "原密码错误");
                }
                account.addProperty("password", p.get("newPassword"));
                return ok(null);
            case "/v1/student/changeAccountV2": {
                if (!codeMatches(p.get("newAccount"), p.get("code"))) {
                    return fail(1001, "验证码错误");
                }
                // the numbers are swapped, the holder's password becomes its new number's last six digits (the app's dialog)
                JsonObject holder = findAccount(p.get("newAccount"));
                if (holder != null && holder != account) {
                    String old = account.get("account").getAsString();
                    holder.addProperty("account", old);
                    holder.addProperty("password", old.substring(Math.max(0, old.length() - 6)));
                }
                account.addProperty("account", p.get("newAccount"));
                return ok(null);
            }
            case "/v1/student/checkAccount": {
                JsonObject found = findAccount(p.get("account"));
                return found != null && passwordMatches(found, p.get("password")) ? ok(null) : fail(1003, "密码错误");
            }
            case "/v1/student/getAccountName": {
                // the name of the account that already holds the new number, empty when none does
                if (!codeMatches(p.get("account"), p.get("code"))) {
                    return fail(1001, "验证码错误");
                }
                JsonObject holder = findAccount(p.get("account"));
                return ok(new JsonPrimitive(holder == null ? "" : holder.get("nickName").getAsString()));
            }
            case "/v1/student/checkAccountState": {
                // the account's bound platforms (in its data), of which a phone change must tell
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                answer.getAsJsonObject("data").addProperty("notifyUser", account.has("bindingPlatform"));
                answer.getAsJsonObject("data").add("bindingPlatform", account.get("bindingPlatform"));
                return answer;
            }
            case "/v1/student/isCancelAccountPop": {
                // lessons still to take keep the account from cancelling here (customer service instead)
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                answer.getAsJsonObject("data").addProperty("pop", account.get("remainCourseNumber").getAsInt() > 0);
                return answer;
            }
            case "/v1/student/cancelledAccount":
                accounts.remove(account);
                for (Session s : accessTokens.values()) {
                    if (s.account == account) {
                        s.revoked = true;
                    }
                }
                return ok(new JsonPrimitive(true));
            case "/v1/student/applyExperienceCourse":
            case "/v1/student/applyExperienceCourseV2":
                // a newly registered student (3) who applies for the trial course becomes a trial student (2), not yet
                // scheduled (2; 3 outside the mainland, as the app marks it): its next login offers no sign-up
                if (session != null && account.get("studentType").getAsInt() == 3) {
                    int sub = "86".equals(account.get("telAreaCode").getAsString()) ? 2 : 3;
                    account.addProperty("studentType", 2);
                    account.addProperty("subStudentType", sub);
                    account.getAsJsonObject("studentDetailType").addProperty("firstLevelType", 2);
                    account.getAsJsonObject("studentDetailType").addProperty("secondLevelType", sub);
                }
                return fill(route(key, p));

            // ---- profile edits, read back by userInfoV3
            case "/v1/student/nickName":
                account.addProperty("nickName", p.get("nickName"));
                return ok(new JsonPrimitive(true));
            case "/v1/student/modifyUserInfo": {
                // {"appPersonalInfo": {"birthMonth", "nickName", "headImgUrl", "sex"}, "channel"}
                Map<String, String> info = new LinkedHashMap<>();
                parseJson(String.valueOf(p.get("appPersonalInfo")), info);
                String[][] fields = {{"nickName", "nickName"}, {"sex", "sex"}, {"birthMonth", "birthmonth"}, {"headImgUrl", "avatarUrl"}};
                for (String[] field : fields) {
                    String value = info.get(field[0]);
                    if (value != null && !value.isEmpty()) {
                        account.addProperty(field[1], value);
                    }
                }
                return ok(new JsonPrimitive(true));
            }
            case "/v1/student/modifyUserHeadImageUrl":
                account.addProperty("avatarUrl", p.get("headImageUrl"));
                return ok(new JsonPrimitive(1));

            // ---- config keys, server time
            case "/class-api/v1/common/config":
            case "/class-api/v1/student/config":
                return config(p.get("keys"));
            case "/class-api/v1/student/currentTime":
                return ok(new JsonPrimitive(System.currentTimeMillis()));

            // ---- draw coins
            case "/v1/student/dm/balance":
                return ok(account.get("drawMoney"));
            case "/v1/student/dm/exchangeGoodsV2":
                return exchange(account, p);
            case "/v1/student/dm/walletDetail":
                return walletDetail(account, p);
            case "/v1/student/dm/isSame":
                return holdsCourse(account, null) ? heldCourse() : fill(route(key, p));
            case "/v1/student/dm/addDrawMoneyByShareV2":
            case "/v1/student/dm/addDrawMoneyByShareV3":
            case "/v1/student/dm/addDrawMoneyByShareV4":
                return shareReward(account, key, p);

            // ---- likes
            case "/v1/student/paint/like/addOrCancel":
            case "/v1/student/sample/like/addOrCancel":
                likes.put(String.valueOf(p.get("userHomeworkId")), "1".equals(p.get("likeStatus")));
                return ok(null);
            case "/v1/student/paint/like/recommendList":
            case "/v1/student/sample/like/classMateListV2":
                return withLikes(fill(route(key, p)));

            // ---- delivery address
            case "/v1/student/dm/deliveryInfo":
                return ok(address);
            case "/v1/student/deliveryRemind/confirm": {
                JsonObject changed = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!e.getKey().equals("deviceId")) {
                        changed.addProperty(e.getKey(), e.getValue());
                    }
                }
                address = changed;
                return ok(null);
            }

            case "/class-api/v1/student/homePageResourceV2": {
                // a visitor holds no courses: the home page has no course card (template 213) for one
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                if (session == null) {
                    drop(answer.getAsJsonObject("data").getAsJsonArray("modules"), m -> m.get("moduleTemplateId").getAsInt() == 213);
                }
                return answer;
            }

            // ---- homework, read back by getHomework
            case "/v1/student/uploadHomework2": {
                JsonObject hw = new JsonObject();
                hw.addProperty("title", p.get("title"));
                hw.addProperty("description", p.get("description"));
                hw.add("picResourceList", pictures(p.get("pictureList")));
                hw.add("audioResourceList", audios(p.get("audioList")));
                homeworks.put(String.valueOf(p.get("roomUserScheduleId")), hw);
                uploads.add(new Upload(path, p.get("title"), new byte[0], p));
                return ok(null);
            }
            case "/v1/student/getHomework":
            case "/v1/student/getHomeworkStatusInfo":
            case "/v1/student/homework/getHomework":
                return homework(key, p);
            case "/v1/student/closeCourseInfoV2":
                return withUploads(fill(route(key, p)));
            case "/v1/student/popWindow/userhomework":
                return homeworkReminder(fill(route(key, p)).getAsJsonObject());
            case "/v1/student/getHomeworkStatus":
                return ok(new JsonPrimitive(homeworks.containsKey(String.valueOf(p.get("roomUserScheduleId"))) ? 1 : 0));
            case "/v1/student/guide/getUserTableCourseScheduleId": {
                // the asked lesson's own id in the course data; no data for a lesson not in it
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                JsonObject course = scheduledCourse(String.valueOf(p.get("roomUserScheduleId")));
                if (course == null) {
                    answer.add("data", JsonNull.INSTANCE);
                } else {
                    answer.getAsJsonObject("data").add("userTableCourseScheduleId", course.get("userTableCourseScheduleId"));
                }
                return answer;
            }

            // ---- upload addresses in the bucket
            case "/file/commonUrl":
            case "/file/studentHeadImageUploadUrl":
                return ok(uploadAddress(p.get("path") == null ? "avatar" : p.get("path"), p.get("fileName")));
            case "/file/homeworkResourceUploadUrl": {
                JsonObject map = new JsonObject();
                for (String name : String.valueOf(p.get("fileNames")).split(",")) {
                    map.add(name, uploadAddress("homework", name));
                }
                return ok(map);
            }
            case "/log-backend/log/uploadV2":
                uploads.addAll(parts);
                return routes.containsKey(key) ? fill(route(key, p)) : ok(new JsonPrimitive("ok"));
            case "/getSnapshot":
                return snapshot(p);
            case "/techcenter-file/o/v1/sls/sts/apply":
                return slsToken(fill(route(key, p)).getAsJsonObject());
            case "/file/getUploadResourceSts": {
                // the folders of the upload's kind: 1 avatar, 2 homework, 3 screenshot
                String folder = "1".equals(p.get("type")) ? "avatar" : "3".equals(p.get("type")) ? "screenshot" : "homework";
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                answer.getAsJsonObject("data").addProperty("picturePath", folder + "/picture");
                answer.getAsJsonObject("data").addProperty("audioPath", folder + "/audio");
                return answer;
            }
            case "/v1/student/getQrCodeStringV4":
                return qrCode(fill(route(key, p)).getAsJsonObject(), p.get("homeworkId"));
            case "/v1/student/guide/getGeneratePosterData":
                return poster(account, fill(route(key, p)).getAsJsonObject(), p);
            case "/v1/student/getUserPaintMessage":
                return paintMessage(account, fill(route(key, p)).getAsJsonObject(), p);
            case "/v1/student/guide/paintInfo":
                return paintInfo(fill(route(key, p)).getAsJsonObject(), p.get("roomUserScheduleId"));
            case "/log/userHomeworkClickLog/detail/checkV2":
                return hasWork(p) ? fill(route(key, p)) : ok(new JsonPrimitive(false));
            case "/v1/student/getUserIndexFlag":
                return hasWork(p) ? fill(route(key, p)) : ok(new JsonPrimitive(0));
            case "/v1/student/dm/getHomeworkShareFlag": // 1: nothing left to share for coins (no work, or its share was rewarded)
                return hasWork(p) && !rewardedShares.containsKey(shareMark(account, p)) ? fill(route(key, p)) : ok(new JsonPrimitive(1));
            case "/v1/student/getUserHomeworkMessage":
                return homeworkMessage(fill(route(key, p)).getAsJsonObject(), p.get("roomUserScheduleId"));

            // ---- messages: reading lowers the unread count (of the reading account)
            case "/v1/student/oneClickReadMessage":
                for (JsonElement m : messages()) {
                    readMessages.put(readMark(account, m.getAsJsonObject().get("messageId").getAsString()), true);
                }
                return ok(null);
            case "/v1/student/singleReadMessage":
            case "/v1/student/readMessage":
                readMessages.put(readMark(account, p.get("messageId")), true);
                return ok(new JsonPrimitive(1));
            case "/v1/student/readFloatingLayerMessage":
                readMessages.put(readMark(account, p.get("userMessageId")), true);
                return ok(null);
            case "/v1/student/listFloatingLayerMessage": {
                // a floating message once read is not listed again
                JsonObject answer = fill(route(key, p)).getAsJsonObject();
                drop(answer.getAsJsonArray("data"), m -> readMessages.containsKey(readMark(account, m.get("messageId").getAsString())));
                return answer;
            }
            case "/v1/student/listMessage":
            case "/v1/student/messageRedPoint":
            case "/v1/student/messageUnreadCountV2":
                return messageAnswer(key, p, account);

            // ---- live room: the class-server stand-in and the joining account
            case "/class-api/v1/student/joinLiveRoomV5":
            case "/class-api/v1/student/joinLiveRoomV4":
            case "/class-api/v1/student/joinLiveRoom/biglive2":
                return join(account, fill(route(key, p)).getAsJsonObject(), p);
            case "/v1/student/getClassroomSurveyV2":
                return survey(fill(route(key, p)).getAsJsonObject(), p.get("roomUserScheduleId"));
            default:
                JsonElement data = route(key, p);
                return data == null ? null : fill(data);
        }
    }

    // ---------------------------------------------------------------- accounts and tokens

    /** The number a JVerification login token stands for (Base64 of {@code number:nonce}), or null. */
    private static String carrierNumber(String token) {
        try {
            String plain = new String(Base64.getUrlDecoder().decode(String.valueOf(token)), StandardCharsets.UTF_8);
            return plain.matches("\\d{11}:\\w+") ? plain.substring(0, 11) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonObject findAccount(String phone) {
        for (JsonObject a : accounts) {
            if (a.get("account").getAsString().equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject register(String phone, String areaCode) {
        JsonObject a = accountTemplate.deepCopy();
        int uid = 20000 + accounts.size() + random.nextInt(70000);
        a.addProperty("uid", uid);
        a.addProperty("account", phone);
        a.addProperty("telAreaCode", areaCode == null || areaCode.isEmpty() ? "86" : areaCode);
        a.addProperty("nickName", "小画家" + phone.substring(Math.max(0, phone.length() - 4)));
        accounts.add(a);
        return a;
    }

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    /** The app sends the MD5 of the password; the data holds it plain or as MD5. */
    private static boolean passwordMatches(JsonObject account, String sent) {
        if (sent == null || !account.has("password")) {
            return false;
        }
        String stored = account.get("password").getAsString();
        return sent.equalsIgnoreCase(stored) || sent.equalsIgnoreCase(md5(stored.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject issueTokens(JsonObject account) {
        long now = System.currentTimeMillis();
        Session s = new Session(account, now);
        String access = "at-" + Long.toHexString(random.nextLong());
        String refresh = "rt-" + Long.toHexString(random.nextLong());
        accessTokens.put(access, s);
        refreshTokens.put(refresh, s);
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", access);
        t.addProperty("refreshToken", refresh);
        t.addProperty("accessTokenExpire", now + tokenLifetimeMillis);
        t.addProperty("refreshTokenExpire", now + 30 * DAY);
        t.addProperty("userId", account.get("uid").getAsInt());
        return t;
    }

    private JsonObject login(JsonObject account, boolean firstLogin) {
        JsonObject data = issueTokens(account);
        JsonObject vo = profile(account);
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().equals("userId")) {
                vo.add(e.getKey(), e.getValue());
            }
        }
        data.add("userInfoVo", vo);
        data.addProperty("firstLogin", firstLogin);
        data.addProperty("firstRegister", firstLogin);
        data.addProperty("virtualAccount", account.has("virtualAccount") && account.get("virtualAccount").getAsBoolean());
        return ok(data);
    }

    /** The account as both userInfoVo (login) and userInfoV3 read it. */
    private JsonObject profile(JsonObject account) {
        JsonObject o = fill(account).getAsJsonObject();
        o.remove("password");
        o.addProperty("userId", account.get("uid").getAsString());
        o.add("nickname", o.get("nickName"));
        o.add("headurl", o.get("avatarUrl"));
        return o;
    }

    // ---------------------------------------------------------------- stateful areas

    /** Config keys as a list of {key, value}; the value is a text, JSON text for structured ones. */
    private JsonElement config(String keys) {
        JsonArray list = new JsonArray();
        for (String k : String.valueOf(keys).split(",")) {
            JsonElement value = configValues.get(k.trim());
            if (value != null) {
                JsonObject kv = new JsonObject();
                kv.addProperty("key", k.trim());
                JsonElement v = fill(value);
                kv.addProperty("value", v.isJsonPrimitive() ? v.getAsString() : v.toString());
                list.add(kv);
            }
        }
        return ok(list);
    }

    private JsonElement exchange(JsonObject account, Map<String, String> p) {
        JsonObject goods = null;
        JsonObject shop = routes.get("GET /v1/student/dm/goodsV3").getAsJsonObject().getAsJsonObject("cases").getAsJsonObject("1");
        for (JsonElement g : shop.getAsJsonArray("data")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(p.get("commodityId"))) {
                goods = g.getAsJsonObject();
            }
        }
        if (goods == null) {
            return fail(801, "商品不存在");
        }
        if (holdsCourse(account, goods.get("id").getAsString())) {
            return heldCourse();
        }
        int price = goods.get("price").getAsInt();
        int balance = account.get("drawMoney").getAsInt();
        if (balance < price) {
            return fail(802, "画币不足");
        }
        account.addProperty("drawMoney", balance - price);
        bill(account, -price, "兑换" + goods.get("name").getAsString());
        if (goods.get("type").getAsInt() == 2) {
            heldCourses.put(account.get("uid").getAsString() + "/" + goods.get("id").getAsString(), true);
        }
        JsonObject answer = fill(route("POST /v1/student/dm/exchangeGoodsV2", p)).getAsJsonObject();
        answer.getAsJsonObject("data").add("title", goods.get("name"));
        answer.getAsJsonObject("data").add("pictureUrl", fill(goods.get("imgUrl")));
        answer.getAsJsonObject("data").add("type", goods.get("type"));
        answer.getAsJsonObject("data").addProperty("exchangeCode", goods.get("type").getAsInt() == 3 ? "EX" + Long.toHexString(random.nextLong()).substring(0, 8) : "");
        return answer;
    }

    /** Whether the account holds this recorded lesson from the shop (null: any of them). */
    private boolean holdsCourse(JsonObject account, String goodsId) {
        String uid = account.get("uid").getAsString() + "/";
        return goodsId == null ? heldCourses.keySet().stream().anyMatch(k -> k.startsWith(uid)) : heldCourses.containsKey(uid + goodsId);
    }

    private static JsonObject heldCourse() {
        return fail(805, "您已兑换过这节录播课");
    }

    private static void bill(JsonObject account, int change, String reason) {
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("changeNum", change);
        record.addProperty("changeTime", now);
        record.addProperty("exchangeTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)));
        record.addProperty("reason", reason);
        if (!account.has("bills")) {
            account.add("bills", new JsonArray());
        }
        account.getAsJsonArray("bills").add(record);
    }

    /** The newest changes first: the account's bill (the data's history, then this run's exchanges and rewards). */
    private JsonElement walletDetail(JsonObject account, Map<String, String> p) {
        JsonObject answer = fill(route("GET /v1/student/dm/walletDetail", p)).getAsJsonObject();
        JsonObject data = answer.getAsJsonObject("data");
        JsonArray records = new JsonArray();
        JsonArray bills = account.has("bills") ? account.getAsJsonArray("bills") : new JsonArray();
        for (int i = bills.size() - 1; i >= 0; i--) {
            records.add(fill(bills.get(i)));
        }
        int total = 0;
        int consume = 0;
        for (JsonElement r : records) {
            int change = r.getAsJsonObject().get("changeNum").getAsInt();
            total += Math.max(change, 0);
            consume -= Math.min(change, 0);
        }
        if (!"1".equals(p.getOrDefault("page", "1"))) {
            records = new JsonArray();
        }
        data.add("drawMoneyChangeRecords", records);
        data.addProperty("total", total);
        data.addProperty("consume", consume);
        data.addProperty("remaining", account.get("drawMoney").getAsInt());
        return answer;
    }

    /** Sharing a work earns coins once per work. */
    private JsonElement shareReward(JsonObject account, String key, Map<String, String> p) {
        JsonObject answer = fill(route(key, p)).getAsJsonObject();
        int coins = answer.remove("coins").getAsInt();
        if (rewardedShares.putIfAbsent(shareMark(account, p), true) != null) {
            // the web module's answer is the result code itself, the others' an object holding it
            if (answer.get("data").isJsonObject()) {
                answer.getAsJsonObject("data").addProperty("addDrawMoneyResCode", -2);
            } else {
                answer.addProperty("data", -2);
                answer.addProperty("msg", "这幅作品已经领过画币了");
            }
            return answer;
        }
        account.addProperty("drawMoney", account.get("drawMoney").getAsInt() + coins);
        bill(account, coins, "分享作品");
        return answer;
    }

    private JsonElement withLikes(JsonElement answer) {
        for (JsonElement w : answer.getAsJsonObject().getAsJsonArray("data")) {
            JsonObject work = w.getAsJsonObject();
            Boolean liked = likes.get(work.get("homeworkId").getAsString());
            if (liked != null && liked != work.get("liked").getAsBoolean()) {
                work.addProperty("liked", liked);
                work.addProperty("likedCount", work.get("likedCount").getAsInt() + (liked ? 1 : -1));
            }
        }
        return answer;
    }

    private static JsonArray pictures(String list) {
        JsonArray pictures = new JsonArray();
        if (list == null || list.isEmpty()) {
            return pictures;
        }
        JsonElement parsed = JsonParser.parseString(list);
        for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", String.valueOf(pictures.size() + 1));
            pic.add("picUrl", e.isJsonObject() ? e.getAsJsonObject().get("url") : e);
            pictures.add(pic);
        }
        return pictures;
    }

    /** The recordings of an upload form's audioList ({@code [{"url", "mediaLength"}]}) as the homework lists them. */
    private static JsonArray audios(String list) {
        JsonArray audios = new JsonArray();
        JsonElement parsed = list == null || list.isEmpty() ? null : JsonParser.parseString(list);
        for (JsonElement e : parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
            JsonObject audio = new JsonObject();
            audio.addProperty("id", audios.size() + 1);
            audio.add("url", e.getAsJsonObject().get("url"));
            audio.addProperty("audioLength", e.getAsJsonObject().has("mediaLength") ? e.getAsJsonObject().get("mediaLength").getAsString() : "0");
            audios.add(audio);
        }
        return audios;
    }

    /** Removes the objects of the list that match. */
    private static void drop(JsonArray list, Predicate<JsonObject> matches) {
        for (Iterator<JsonElement> e = list.iterator(); e.hasNext(); ) {
            if (matches.test(e.next().getAsJsonObject())) {
                e.remove();
            }
        }
    }

    /** The closed courses, those whose homework this run uploaded while it was asked for (0, 5 rejected) marked 已提交 (1). */
    private JsonElement withUploads(JsonElement answer) {
        for (JsonElement c : answer.getAsJsonObject().getAsJsonArray("data")) {
            JsonObject record = c.getAsJsonObject().getAsJsonObject("courseRecord");
            int status = record.get("homeworkStatus").getAsInt();
            if (homeworks.containsKey(c.getAsJsonObject().get("roomUserScheduleId").getAsString()) && (status == 0 || status == 5)) {
                record.addProperty("homeworkStatus", 1);
            }
        }
        return answer;
    }

    /** The reminder names the latest closed lesson whose homework is not handed in (0), no data when there is none. */
    private JsonElement homeworkReminder(JsonObject answer) {
        for (JsonElement c : withUploads(fill(route("POST /v1/student/closeCourseInfoV2", Collections.singletonMap("page", "1")))).getAsJsonObject().getAsJsonArray("data")) {
            if (c.getAsJsonObject().getAsJsonObject("courseRecord").get("homeworkStatus").getAsInt() == 0) {
                answer.getAsJsonObject("data").add("userCourseInfoVo", c);
                return answer;
            }
        }
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** The data's answer, with this run's upload for that lesson in place of the empty homework. */
    private JsonElement homework(String key, Map<String, String> p) {
        JsonObject answer = fill(route(key, p)).getAsJsonObject();
        JsonObject uploaded = homeworks.get(String.valueOf(p.get("roomUserScheduleId")));
        if (uploaded == null) {
            return answer;
        }
        JsonObject data = answer.getAsJsonObject("data");
        if (data.has("userHomeworkVo")) {
            data.addProperty("status", 1);
            JsonObject vo = uploaded.deepCopy();
            if (!vo.has("audioResourceList")) {
                vo.add("audioResourceList", new JsonArray());
            }
            data.add("userHomeworkVo", vo);
        } else {
            for (Map.Entry<String, JsonElement> e : uploaded.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        return answer;
    }

    private JsonObject uploadAddress(String folder, String fileName) {
        String name = fileName == null || fileName.isEmpty() ? Long.toHexString(random.nextLong()) + ".jpg" : fileName;
        String objectPath = "/app-media/" + folder + "/" + Long.toHexString(random.nextLong()) + "-" + name;
        JsonObject o = new JsonObject();
        o.addProperty("contentType", name.matches(".*\\.(mp3|aac|m4a|wav)$") ? "audio/mpeg" : "image/jpeg");
        o.addProperty("expireTime", String.valueOf(System.currentTimeMillis() + 3600_000L));
        o.addProperty("fileUrl", "https://" + ApiProxy.BUCKET_HOST + objectPath);
        o.addProperty("method", "PUT");
        o.addProperty("uploadUrl", "http://" + ApiProxy.BUCKET_HOST + objectPath);
        return o;
    }

    /** The snapshot service renders the page into an image of the asked size. */
    private JsonElement snapshot(Map<String, String> p) {
        int w = Math.max(1, Math.min(2000, Integer.parseInt(p.getOrDefault("viewportWidth", "266"))));
        int h = Math.max(1, Math.min(2000, Integer.parseInt(p.getOrDefault("viewportHeight", "472"))));
        JsonObject data = new JsonObject();
        data.addProperty("base64", Base64.getEncoder().encodeToString(png(String.valueOf(p.get("url")), w, h)));
        data.addProperty("url", p.get("url"));
        return ok(data);
    }

    /** A slider puzzle: a 280x160 picture with a dark gap in its right part, the piece cut from there, and its token. */
    private JsonElement captcha() {
        int width = 280, height = 160, size = height / 3;
        float gap = 0.35f + random.nextFloat() * 0.45f;
        int gapX = (int) (gap * width), gapY = random.nextInt(height - size);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(255, 196, 120), width, height, new Color(90, 160, 230)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(255, 255, 255, 120));
        for (int i = 0; i < 6; i++) {
            int r = size / 2 + random.nextInt(size);
            g.fillOval(random.nextInt(width) - r, random.nextInt(height) - r, 2 * r, 2 * r);
        }
        BufferedImage block = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        block.createGraphics().drawImage(picture.getSubimage(gapX, gapY, size, size), 0, 0, null);
        g.setColor(new Color(0, 0, 0, 160));
        g.fillRect(gapX, gapY, size, size);
        String token = Long.toHexString(random.nextLong());
        captchaGaps.put(token, gap);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("picture", Base64.getEncoder().encodeToString(png(picture)));
        data.addProperty("block", Base64.getEncoder().encodeToString(png(block)));
        data.addProperty("blockY", gapY);
        return ok(data);
    }

    /** The work's share link and its QR code (a PNG, base64). */
    private JsonElement qrCode(JsonObject answer, String homeworkId) {
        String link = shareLink(homeworkId);
        JsonObject data = answer.getAsJsonObject("data");
        data.addProperty("url", link);
        data.addProperty("uuKey", "uu-" + homeworkId);
        try {
            BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            data.addProperty("qrcode", Base64.getEncoder().encodeToString(png(image)));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** The work's share link, as its QR code gives it. */
    private String shareLink(String homeworkId) {
        return url + "/h5/share/" + homeworkId;
    }

    /** The poster of the asked template (the data's when none is asked), with the user's name, the asked work and its share link. */
    private JsonElement poster(JsonObject account, JsonObject answer, Map<String, String> p) {
        JsonObject data = answer.getAsJsonObject("data");
        for (JsonElement field : data.getAsJsonArray("userData")) {
            if (field.getAsJsonObject().get("key").getAsString().equals("nickName")) {
                field.getAsJsonObject().add("value", account.get("nickName"));
            }
        }
        String template = p.get("posterTemplateId");
        if (template != null && !template.equals("0")) {
            data.getAsJsonObject("currentPosterData").addProperty("posterTemplateId", template);
        }
        if (p.get("workUrl") != null && !p.get("workUrl").isEmpty()) {
            data.getAsJsonObject("imgInfo").addProperty("url", p.get("workUrl"));
        }
        String work = workId(data.getAsJsonObject("imgInfo").get("url").getAsString());
        if (work != null) {
            data.getAsJsonObject("shareLinkData").addProperty("url", shareLink(work));
        }
        return answer;
    }

    /** The id of the work with this picture among the user's works and the square's excellent ones, or null. */
    private String workId(String picture) {
        JsonArray works = myWorks();
        works.addAll(fill(route("POST /v1/student/paint/like/recommendList", Collections.singletonMap("page", "1"))).getAsJsonObject().getAsJsonArray("data"));
        for (JsonElement w : works) {
            JsonObject o = w.getAsJsonObject();
            if (picture.equals((o.has("homeworkPicUrl") ? o.get("homeworkPicUrl") : o.get("noFrameImgUrl")).getAsString())) {
                return (o.has("homeworkId") ? o.get("homeworkId") : o.get("userHomeworkId")).getAsString();
            }
        }
        return null;
    }

    /** The user's works (my works' list). */
    private JsonArray myWorks() {
        return fill(route("GET /v1/student/getHomeworkList", Collections.singletonMap("page", "1"))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("homeworkShareVos");
    }

    /** The work of the user's works whose field has this value, or null. */
    private JsonObject work(String field, String value) {
        for (JsonElement w : myWorks()) {
            if (w.getAsJsonObject().get(field).getAsString().equals(value)) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The asked work with the user's name and avatar: for type 2 the homeworkId is the lesson's roomUserScheduleId,
     * else the work's id (0: the data's latest work); none for a lesson without a work.
     */
    private JsonElement paintMessage(JsonObject account, JsonObject answer, Map<String, String> p) {
        JsonObject data = answer.getAsJsonObject("data");
        data.add("nickName", account.get("nickName"));
        data.add("userHeadImgUrl", fill(account.get("avatarUrl")));
        if ("0".equals(p.get("homeworkId"))) {
            return answer;
        }
        JsonObject work = work("2".equals(p.get("type")) ? "roomUserScheduleId" : "userHomeworkId", p.get("homeworkId"));
        if (work == null) {
            data.add("noFrameImageDTO", JsonNull.INSTANCE);
            return answer;
        }
        for (String field : new String[] {"userHomeworkId", "noFrameImgUrl", "title"}) {
            data.getAsJsonObject("noFrameImageDTO").add(field, work.get(field));
        }
        return answer;
    }

    /** The surprise pop-up of the asked lesson's work (its picture and share key); nothing to show for a lesson without a work. */
    private JsonElement paintInfo(JsonObject answer, String roomUserScheduleId) {
        JsonObject data = answer.getAsJsonObject("data");
        JsonObject work = work("roomUserScheduleId", roomUserScheduleId);
        data.addProperty("notify", work != null);
        data.add("imgUrl", work != null ? work.get("noFrameImgUrl") : JsonNull.INSTANCE);
        data.addProperty("uuKey", work != null ? "uu-" + work.get("userHomeworkId").getAsString() : null);
        return answer;
    }

    /** Whether the user has a work for the asked lesson, or any work where no lesson is asked. */
    private boolean hasWork(Map<String, String> p) {
        String lesson = p.get("roomUserScheduleId");
        return lesson == null ? myWorks().size() > 0 : work("roomUserScheduleId", lesson) != null;
    }

    /** The asked lesson's name and the teacher's comment on its work (its picture); no comment for a lesson without a work. */
    private JsonElement homeworkMessage(JsonObject answer, String roomUserScheduleId) {
        JsonObject data = answer.getAsJsonObject("data");
        JsonObject work = work("roomUserScheduleId", roomUserScheduleId);
        JsonObject course = scheduledCourse(roomUserScheduleId);
        data.add("courseName", course != null ? course.get("courseName") : work != null ? work.get("title") : JsonNull.INSTANCE);
        if (work == null) {
            data.add("teacherCommentDTO", JsonNull.INSTANCE);
        } else {
            data.getAsJsonObject("teacherCommentDTO").getAsJsonObject("beautifiedImage")
                    .addProperty("urlPath", work.get("noFrameImgUrl").getAsString().substring(url.length()));
        }
        return answer;
    }

    /** The SLS gateway sends the credentials AES-encrypted (ECB, PKCS5) with the requestId as key. */
    private JsonElement slsToken(JsonObject answer) {
        JsonObject data = answer.getAsJsonObject("data");
        String requestId = String.format(Locale.ROOT, "%016x", random.nextLong());
        data.addProperty("requestId", requestId);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(requestId.getBytes(StandardCharsets.UTF_8), "AES"));
            for (String field : new String[]{"accessKeyId", "accessKeySecret", "securityToken"}) {
                byte[] plain = data.get(field).getAsString().getBytes(StandardCharsets.UTF_8);
                data.addProperty(field, Base64.getEncoder().encodeToString(cipher.doFinal(plain)));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** An account's read mark of a message (each account reads its own). */
    private static String readMark(JsonObject account, String messageId) {
        return account.get("uid").getAsString() + "/" + messageId;
    }

    /** The asking account's share of the asked work (or lesson): the reward and the share flag both go by it. */
    private static String shareMark(JsonObject account, Map<String, String> p) {
        return account.get("uid").getAsString() + "/" + p.getOrDefault("homeworkId", p.getOrDefault("roomUserScheduleId", ""));
    }

    /** The asking account's messages (none for an account that holds no courses). */
    private JsonArray messages() {
        return entry("POST /v1/student/listMessage").getAsJsonObject().getAsJsonArray("data");
    }

    private JsonElement messageAnswer(String key, Map<String, String> p, JsonObject account) {
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonElement m : messages()) {
            JsonObject copy = fill(m).getAsJsonObject();
            if (readMessages.containsKey(readMark(account, copy.get("messageId").getAsString()))) {
                copy.addProperty("hasRead", true);
            }
            if (!copy.get("hasRead").getAsBoolean()) {
                unread++;
            } else if ("true".equals(p.get("onlyUnRead"))) {
                continue;
            }
            // the message centre's tabs: 1 learning messages, 2 system messages
            String tab = "system".equals(copy.getAsJsonObject("fromUser").get("type").getAsString()) ? "2" : "1";
            if (p.get("type") != null && !p.get("type").isEmpty() && !p.get("type").equals(tab)) {
                continue;
            }
            list.add(copy);
        }
        if (key.endsWith("/listMessage")) {
            return ok(p.get("page") == null || "1".equals(p.get("page")) ? list : new JsonArray());
        }
        if (key.endsWith("/messageRedPoint")) {
            JsonObject data = new JsonObject();
            JsonArray tabs = new JsonArray();
            JsonObject tab = new JsonObject();
            tab.addProperty("redPoint", unread > 0);
            tab.addProperty("tabType", 0);
            tab.addProperty("unReadCount", unread);
            tabs.add(tab);
            data.add("tabRedPoints", tabs);
            data.addProperty("total", list.size());
            data.addProperty("totalUnReadCount", unread);
            return ok(data);
        }
        return ok(new JsonPrimitive(unread));
    }

    /**
     * The joining account in the answer's user and RTC parts, the asked schedule's course in its room (name, channel,
     * room code, flags, class times and teacher; a self-study course's study resources from its courseware answer); an
     * answer without them (not success) goes as it is.
     */
    private JsonElement join(JsonObject account, JsonObject answer, Map<String, String> p) {
        JsonObject data = answer.get("data") instanceof JsonObject ? answer.getAsJsonObject("data") : new JsonObject();
        JsonObject course = scheduledCourse(p.get("roomUserScheduleId"));
        if (course != null && data.get("room") instanceof JsonObject) {
            long schedule = course.get("roomUserScheduleId").getAsLong();
            JsonObject room = data.getAsJsonObject("room");
            room.add("className", course.get("courseName"));
            room.add("courseId", course.get("courseInfoId"));
            room.addProperty("channelName", "room-" + schedule);
            room.addProperty("roomCode", "R" + schedule);
            room.addProperty("roomId", schedule + 10000);
            classOf(data, course);
            data.addProperty("bigliveFlag", course.has("bigLiveFlag") && course.get("bigLiveFlag").getAsInt() == 1);
            data.add("studyRoomResourceVo", JsonNull.INSTANCE);
            if (course.has("studyRoomFlag") && course.get("studyRoomFlag").getAsBoolean()) {
                JsonObject ware = fill(route("POST /class-api/v1/student/courseResourceV4",
                        Collections.singletonMap("courseInfoId", course.get("courseInfoId").getAsString()))).getAsJsonObject();
                JsonElement study = ware.getAsJsonObject("data").get("studyRoomResourceVo");
                if (study instanceof JsonObject) {
                    JsonObject vo = new JsonObject();
                    for (String field : new String[]{"controlData", "courseVideoUrl", "promotionalVideoUrl"}) {
                        vo.add(field, study.getAsJsonObject().get(field));
                    }
                    data.add("studyRoomResourceVo", vo);
                }
            }
            if (data.get("user") instanceof JsonObject) {
                data.getAsJsonObject("user").add("roomId", room.get("roomId"));
            }
        }
        if (data.get("user") instanceof JsonObject) {
            JsonObject user = data.getAsJsonObject("user");
            user.add("uid", account.get("uid"));
            user.add("account", account.get("account"));
            user.add("nickname", account.get("nickName"));
        }
        if (data.get("rtcInfo") instanceof JsonObject) {
            data.getAsJsonObject("rtcInfo").add("uid", account.get("uid"));
            data.getAsJsonObject("rtcInfo").addProperty("rtcUid", account.get("uid").getAsString());
        }
        return answer;
    }

    /**
     * The course's class in the join answer: its times (a closed course, which lists no end, keeps the answer's length),
     * course table and teacher (room, user list, RTC).
     */
    private static void classOf(JsonObject data, JsonObject course) {
        JsonObject room = data.getAsJsonObject("room");
        long begin = course.get("beginTimestamp").getAsLong();
        long end = course.has("endTimestamp") ? course.get("endTimestamp").getAsLong()
                : begin + room.get("classEndTime").getAsLong() - room.get("classStartTime").getAsLong();
        room.addProperty("classStartTime", begin);
        room.addProperty("classEndTime", end);
        if (data.get("extraInfo") instanceof JsonObject) {
            data.getAsJsonObject("extraInfo").add("courseTableId", course.get("userTableCourseScheduleId"));
        }
        String teacher = course.get("teacherName").getAsString() + "老师";
        room.addProperty("teacherName", teacher);
        room.add("teacherUid", course.get("teacherId"));
        for (JsonElement u : room.getAsJsonArray("userList")) {
            if (u.getAsJsonObject().get("role").getAsInt() == 1) {
                u.getAsJsonObject().addProperty("account", "teacher-" + course.get("teacherId").getAsString());
                u.getAsJsonObject().addProperty("nickname", teacher);
                u.getAsJsonObject().add("uid", course.get("teacherId"));
            }
        }
        if (data.get("rtcInfo") instanceof JsonObject) {
            data.getAsJsonObject("rtcInfo").add("teacherUid", course.get("teacherId"));
            data.getAsJsonObject("rtcInfo").addProperty("rtcTeacherUid", course.get("teacherId").getAsString());
        }
    }

    /** The course of the schedule or of the closed courses with this roomUserScheduleId, or null. */
    private JsonObject scheduledCourse(String roomUserScheduleId) {
        JsonArray courses = fill(entry("POST /class-api/v1/student/courseInfoV3")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("userCourseInfoVoList");
        courses.addAll(fill(route("POST /v1/student/closeCourseInfoV2", Collections.singletonMap("page", "1"))).getAsJsonObject().getAsJsonArray("data"));
        for (JsonElement c : courses) {
            if (c.getAsJsonObject().get("roomUserScheduleId").getAsString().equals(roomUserScheduleId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The survey's questions with the asked schedule's course, teacher and time; no data for a schedule not in the lists. */
    private JsonElement survey(JsonObject answer, String roomUserScheduleId) {
        if (!(answer.get("data") instanceof JsonObject)) {
            return answer;
        }
        JsonObject course = scheduledCourse(roomUserScheduleId);
        if (course == null) {
            answer.add("data", JsonNull.INSTANCE);
            return answer;
        }
        JsonObject data = answer.getAsJsonObject("data");
        data.add("courseName", course.get("courseName"));
        data.add("courseStartTime", course.get("beginTimestamp"));
        data.add("teacherName", course.get("teacherName"));
        data.add("teacherHandImg", course.get("teacherAvatar"));
        data.add("courseImg", course.get("courseCoverImg"));
        return answer;
    }

    /** An OSS PutObject: keeps the bytes and answers the upload callback's body. */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
        if (callback != null) {
            // OSS itself fills the ${...} variables of callbackBody, POSTs it to callbackUrl and
            // answers the PUT with that server's reply. This stub sends nothing to callbackUrl and
            // substitutes no variables. It reads callbackBody as it stands, and takes fields from
            // it only when it parses as a JSON object.
            JsonObject cb = JsonParser.parseString(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
            if (cb.has("callbackBody")) {
                parseJson(cb.get("callbackBody").getAsString(), fields);
            }
        }
        objects.put(path, body);
        uploads.add(new Upload(path, path.substring(path.lastIndexOf('/') + 1), body, fields));
        if (fields.get("roomUserScheduleId") != null && fields.get("title") != null) {
            // a homework picture: the upload callback records the homework, as the app server does
            JsonObject hw = homeworks.computeIfAbsent(fields.get("roomUserScheduleId"), k -> new JsonObject());
            hw.addProperty("title", fields.get("title"));
            hw.addProperty("description", fields.get("description"));
            JsonArray pics = hw.has("picResourceList") ? hw.getAsJsonArray("picResourceList") : new JsonArray();
            JsonObject pic = new JsonObject();
            pic.addProperty("id", String.valueOf(pics.size() + 1));
            pic.addProperty("picUrl", url + path);
            pics.add(pic);
            hw.add("picResourceList", pics);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileUrl", url + path);
        // OSS answers a PUT that has no callback with an empty body. This stub answers every PUT
        // with this JSON (code, msg, data.fileUrl, success), whether or not an x-oss-callback
        // header came with it.
        JsonObject answer = ok(data);
        answer.addProperty("success", true);
        ex.getResponseHeaders().add("ETag", "\"" + md5(body).toUpperCase(Locale.ROOT) + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(random.nextLong()));
        send(ex, 200, answer);
    }

    private static byte[] zipEntry(byte[] zip, String name) throws IOException {
        if (zip == null) {
            return null;
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().equals(name)) {
                    return readAll(in);
                }
            }
        }
        return null;
    }

    /** Uploaded objects, the data's files, and for each image name its picture in the data or a plain placeholder. */
    private void getFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = objects.get(path);
        String type = "application/octet-stream";
        if (bytes == null && path.startsWith("/files/")) {
            bytes = resource("files/" + path.substring(7));
        }
        if (bytes == null && path.matches("/files/[\\w-]+/[\\w./-]+")) {
            // a page of a courseware: the file of that name in the data's zip
            bytes = zipEntry(resource("files/" + path.split("/")[2] + ".zip"), path.substring(path.indexOf('/', 7) + 1));
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : type;
        }
        if (bytes == null && path.startsWith("/img/")) {
            bytes = resource("img/" + path.substring(5));
            if (bytes == null) {
                bytes = png(path, 120, 120);
            }
            type = "image/png";
        }
        if (bytes == null) {
            send(ex, 404, fail(404, "no such file: " + path));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One solid colour per name, so that pictures tell apart. */
    private static byte[] png(String name, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data files

    /** The data entry for "METHOD /path"; a course or message answer to an account holding no courses has empty lists (no reports). */
    private JsonElement entry(String key) {
        JsonElement e = routes.get(key);
        JsonObject account = asking.get();
        if (e == null || !COURSE_ANSWERS.contains(key) || account == null || courseHolders.contains(account.get("uid"))) {
            return e;
        }
        // a case by page: the page past the last, whose lists are empty
        JsonObject empty = (e.getAsJsonObject().has("$by") ? e.getAsJsonObject().get("default") : e).getAsJsonObject().deepCopy();
        JsonElement data = empty.get("data");
        if (data.isJsonArray()) {
            empty.add("data", new JsonArray());
        } else {
            data.getAsJsonObject().entrySet().stream().filter(f -> f.getValue().isJsonArray()).forEach(f -> f.setValue(new JsonArray()));
            data.getAsJsonObject().entrySet().stream().filter(f -> f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isBoolean()).forEach(f -> f.setValue(new JsonPrimitive(false)));
        }
        return empty;
    }

    /** The data entry for "METHOD /path", choosing a case where it varies by a parameter. */
    private JsonElement route(String key, Map<String, String> p) {
        JsonElement e = entry(key);
        while (e != null && e.isJsonObject() && e.getAsJsonObject().has("$by")) {
            JsonObject sel = e.getAsJsonObject();
            String value = p.get(sel.get("$by").getAsString());
            JsonObject cases = sel.getAsJsonObject("cases");
            e = value != null && cases.has(value) ? cases.get(value) : sel.get("default");
        }
        return e;
    }

    /**
     * A copy of data with its shorthands expanded: {"$ref": route, "path": "a.0.b"} stands for
     * that part of another entry, "$fields" for the CMS list of custom fields, and ${api},
     * ${apiHost} (host and port, no scheme), ${classServerPort}, ${md5:file}, ${size:file} and times relative to now (${now+5m} in ms,
     * ${date-2d}, ${time}, ${datetime}, ${iso+1h}, ${week-2d} the week day as 周六) for values known only when running.
     */
    private JsonElement fill(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject src = e.getAsJsonObject();
            if (src.has("$ref")) {
                JsonElement target = entry(src.get("$ref").getAsString());
                if (src.has("path")) {
                    for (String step : src.get("path").getAsString().split("\\.")) {
                        JsonArray list = target.isJsonArray() ? target.getAsJsonArray() : null;
                        // an index past an empty list's end: nothing
                        target = list == null ? target.getAsJsonObject().get(step) : Integer.parseInt(step) < list.size() ? list.get(Integer.parseInt(step)) : JsonNull.INSTANCE;
                    }
                }
                return fill(target);
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : src.entrySet()) {
                if (en.getKey().equals("$fields")) {
                    JsonArray fields = new JsonArray();
                    for (Map.Entry<String, JsonElement> f : en.getValue().getAsJsonObject().entrySet()) {
                        JsonObject field = new JsonObject();
                        field.addProperty("fieldName", f.getKey());
                        JsonElement value = fill(f.getValue());
                        JsonArray values = value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
                        if (!value.isJsonArray()) {
                            values.add(value);
                        }
                        field.add("value", values);
                        fields.add(field);
                    }
                    o.add("customFields", fields);
                } else if (!en.getKey().equals("bills")) {
                    o.add(en.getKey(), fill(en.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(fill(x));
            }
            return a;
        }
        if (!e.getAsJsonPrimitive().isString() || !e.getAsString().contains("${")) {
            return e;
        }
        String s = e.getAsString()
                .replace("${apiHost}", url.replaceFirst("^http://", ""))
                .replace("${api}", url)
                .replace("${classServerPort}", System.getProperty(CLASS_SERVER_PORT_PROPERTY, "0"));
        Matcher f = FILE.matcher(s);
        if (f.matches()) {
            byte[] file = resource("files/" + f.group(2));
            return f.group(1).equals("md5") ? new JsonPrimitive(md5(file)) : new JsonPrimitive(file.length);
        }
        if (s.matches("\\d+")) {
            return new JsonPrimitive(Long.parseLong(s));
        }
        Matcher m = TIME.matcher(s);
        if (m.matches() && m.group(1).equals("now")) {
            return new JsonPrimitive(time(m));
        }
        StringBuffer sb = new StringBuffer();
        m.reset();
        while (m.find()) {
            String kind = m.group(1);
            SimpleDateFormat format = new SimpleDateFormat(kind.equals("date") ? "yyyy-MM-dd" : kind.equals("time") ? "HH:mm"
                    : kind.equals("iso") ? "yyyy-MM-dd'T'HH:mm:ss'Z'" : kind.equals("week") ? "EEE" : "yyyy-MM-dd HH:mm:ss",
                    kind.equals("week") ? Locale.CHINA : Locale.ROOT);
            format.setTimeZone(kind.equals("iso") ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
            m.appendReplacement(sb, kind.equals("now") ? String.valueOf(time(m)) : format.format(new Date(time(m))));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    private static long time(Matcher m) {
        long offset = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        long unit = m.group(3) == null || m.group(3).equals("m") ? 60_000L : m.group(3).equals("h") ? 3_600_000L : DAY;
        // Whole minutes, so that the times of one answer line up.
        long now = System.currentTimeMillis() / 60_000L * 60_000L;
        return now + offset * unit;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Query or form fields; a repeated field (a list) is joined with commas. */
    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    private static void parseJson(String s, Map<String, String> into) {
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            into.put(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /** Form fields go into params (a JSON-quoted text part unquoted), file parts into files. */
    private static void parseMultipart(String path, byte[] body, String type, Map<String, String> params, List<Upload> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                files.add(new Upload(path, file.group(1), content, params));
            } else {
                String value = new String(content, StandardCharsets.UTF_8);
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = JsonParser.parseString(value).getAsString();
                }
                params.put(name.group(1), value);
            }
        }
    }
}
