/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, carrier one-click login; not served). A
 * sign-in service, so plain: there is no carrier network to verify the SIM number against here, so
 * pre-login and login report that verification is not available and the app falls back to its own
 * SMS login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {
    /** Code of a pre-login that could not fetch the number (no carrier network). */
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    /** Code of a login whose token could not be fetched (no carrier network). */
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final String MESSAGE = "当前网络环境不支持认证";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean sInitialized;
    private static JVerifyUIConfig sUiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        sInitialized = true;
    }


    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(CODE_PRE_LOGIN_FAILED, MESSAGE, null, null));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUiConfig = config;
    }

    /** The auth page cannot open without a verified number: the listener hears the failure. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, MESSAGE, null));
    }

    public static void dismissLoginAuthActivity() {
    }
}
