/*
 * Builds an image-and-text share by reusing ShareImage, so it reads the same image keys and fails
 * in the same cases, then adds shareText when present.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;

/**
 * 用于分享图文时创建ShareAction
 */
public final class ShareImageText implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {
        ShareAction shareAction = new ShareImage().create(activity, data);
        if (shareAction == null) {
            return null;
        }
        String shareText = data.getString("shareText");
        // Text is optional here, unlike in ShareText.
        if (!TextUtils.isEmpty(shareText)) {
            shareAction.withText(shareText);
        }
        return shareAction;
    }
}
