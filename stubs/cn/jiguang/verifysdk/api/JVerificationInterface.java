/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, carrier one-click login; not served). A
 * sign-in service, so plain: no carrier network verifies the SIM number here. A device without a SIM
 * of a mainland carrier hears that verification is not available (the app falls back to its own SMS
 * login); with one (TelephonyManager's SIM operator 460xx), pre-login succeeds and login hands over a
 * fresh login token for the SIM's number, as if the student had pressed the carrier page's login button.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public final class JVerificationInterface {
    /** Code of a pre-login that could not fetch the number (no carrier network). */
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    /** Code of a login whose token could not be fetched (no carrier network). */
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_PRE_LOGIN_OK = 7000;
    public static final int CODE_LOGIN_OK = 6000;
    private static final String MESSAGE = "当前网络环境不支持认证";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean sInitialized;
    private static JVerifyUIConfig sUiConfig;

    private JVerificationInterface() {
    }

    /**
     * Only sets a flag here; no SDK setup or network call happens, unlike the SDK's init.
     */
    public static void init(Context context) {
        sInitialized = true;
    }


    /** The carrier of the device's SIM as the SDK names it (CM, CU, CT), or null. */
    private static String carrier(Context context) {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = phone == null ? null : phone.getSimOperator();
        if (operator == null || !operator.startsWith("460")) {
            return null;
        }
        switch (operator) {
            case "46001":
            case "46006":
            case "46009":
                return "CU";
            case "46003":
            case "46005":
            case "46011":
                return "CT";
            default:
                return "CM";
        }
    }

    /**
     * The timeout is ignored: the result is posted to the main thread at once, with no carrier
     * lookup.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        String carrier = carrier(context);
        MAIN.post(() -> {
            if (carrier == null) {
                listener.onResult(CODE_PRE_LOGIN_FAILED, MESSAGE, null, null);
            } else {
                listener.onResult(CODE_PRE_LOGIN_OK, "预取号成功", carrier, null);
            }
        });
    }

    /**
     * Only stored: the stub's loginAuth shows no auth page for this config to style.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUiConfig = config;
    }

    /**
     * Without a carrier SIM (or its number) the auth page cannot open: the listener hears the failure.
     * The login token stands for the SIM's number, as the carrier's token does for its server:
     * Base64 (URL-safe) of {@code number:nonce}.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        String carrier = carrier(context);
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = carrier == null ? "" : String.valueOf(phone.getLine1Number()).replaceAll("\\D", "").replaceFirst("^86(?=\\d{11}$)", "");
        MAIN.post(() -> {
            if (number.isEmpty()) {
                listener.onResult(CODE_LOGIN_FAILED, MESSAGE, null);
            } else {
                String token = number + ":" + UUID.randomUUID().toString().replace("-", "");
                listener.onResult(CODE_LOGIN_OK, Base64.getUrlEncoder().withoutPadding().encodeToString(token.getBytes(StandardCharsets.UTF_8)), carrier);
            }
        });
    }

    /**
     * Empty, since the stub's loginAuth never opens an auth page that could be closed.
     */
    public static void dismissLoginAuthActivity() {
    }
}
