/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, carrier one-click login; not served). A
 * sign-in service, so plain: there is no carrier network to verify the SIM number against here, so
 * pre-login and login report that verification is not available and the app falls back to its own
 * SMS login.
 */
package cn.jiguang.verifysdk.api;

/**
 * Settings are only stored: the stub opens no auth page, so no page events fire.
 */
public class LoginSettings {
    private boolean autoFinish = true;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
