/*
 * Contract for turning an Activity and a JSON object into a ready Umeng ShareAction.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;

public interface IShareContent {
    /**
     * 根据传入数据创建{@link ShareAction}
     */
    ShareAction create(Activity activity, JSONObject data);
}
