/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, carrier one-click login; not served). A
 * sign-in service, so plain: there is no carrier network to verify the SIM number against here, so
 * pre-login and login report that verification is not available and the app falls back to its own
 * SMS login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
