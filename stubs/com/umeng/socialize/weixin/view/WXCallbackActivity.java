/*
 * Stand-in for UMeng share's WeChat callback activity (com.umeng.umsdk:share-wx, not served; a share
 * SDK, so plain): the base of the app's wxapi.WXEntryActivity, the screen WeChat returns to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** Receives WeChat's requests and responses; the screen closes once a response arrived. */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only closes here; the SDK first hands the response to its WeChat handler.
        finish();
    }
}
