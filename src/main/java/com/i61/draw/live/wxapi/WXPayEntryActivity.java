/*
 * Activity that WeChat opens with pay results. Each intent goes to IWXAPI.handleIntent, which
 * calls onReq or onResp. Pay responses are copied into a WechatResultBean and posted on the
 * default EventBus, and then the activity closes.
 */
package com.i61.draw.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.i61.draw.common.entity.WechatResultBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat pay results and posts them on the event bus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
  }

  @Override protected void onNewIntent(Intent intent) {
    PushAutoTrackHelper.onNewIntent(this,intent);
    super.onNewIntent(intent);
    // Makes later getIntent calls return this newer intent rather than the one that first started
    // the activity.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  /**
   * Requests from WeChat are ignored, so only responses lead to any action.
   */
  @Override
  public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp resp) {
    // Only pay responses are posted and close the activity. Any other response type leaves it open
    // with nothing posted.
    if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
      WechatResultBean bean = new WechatResultBean();
      bean.setErrCode(resp.errCode);
      bean.setErrStr(resp.errStr);
      EventBus.getDefault().post(bean);
      finish();
    }
  }
}
