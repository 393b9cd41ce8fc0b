/*
 * Builds a plain-text share from the shareText field.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;

/**
 * 用于分享文本时创建ShareAction
 */
public final class ShareText implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {

        String shareText = data.getString("shareText");
        // Null or empty shareText gives null, so ShareFactory returns null for type 1.
        if (TextUtils.isEmpty(shareText)) {
            return null;
        }

        return new ShareAction(activity).withText(shareText);
    }
}
