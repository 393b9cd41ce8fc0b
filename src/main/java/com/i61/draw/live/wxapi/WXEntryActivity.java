/*
 * Activity that WeChat opens with requests and responses. onCreate and onNewIntent pass each
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp here. Show-message requests send
 * their extra info to WXEntrySubmitHomeworkManager for navigation, and every response is passed on
 * to WXManager.
 */
package com.i61.draw.live.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.i61.draw.live.R;
import com.i61.module.base.wxshare.WXManager;
import com.i61.module.log.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @description wx entry
 */
public class WXEntryActivity extends WXCallbackActivity {
    private IWXAPI api;
    private static final String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this); //必须调用此句话
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // api is assigned only in onCreate, and this check skips handling while it is still null.
        if(api!=null)
            api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        // Both the command type and the concrete class are checked before the cast. Other requests
        // are only logged below.
        if(baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req){
            String extInfo = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            LogUtil.i(TAG,"extInfo:"+extInfo);
            WXEntrySubmitHomeworkManager.Companion.get().handleJump(this,extInfo);
        }
        LogUtil.i(TAG,"request wechat onReq:"+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        LogUtil.i(TAG,"wx response:"+baseResp.getType()+" resp.errorCode:"+baseResp.errCode+" resp.errStr:"+baseResp.errStr);
        // Sends true for every response, whatever errCode holds. The code goes in as a decimal
        // string, so -2 becomes "-2".
        WXManager.getInstance().sendResult(true,baseResp.errCode+"");
    }
}
