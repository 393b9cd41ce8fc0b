/*
 * Builds a web page share: webpageUrl is required and is wrapped in a UMWeb, title and description
 * are copied from the JSON, and a thumbnail is decoded from Base64 only when present.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 用于分享网页时创建ShareAction
 */
public final class ShareWeb implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {

        String title = data.getString("title");
        String thumbBase64 = data.getString("thumbBase64");
        String description = data.getString("description");
        String webpageUrl = data.getString("webpageUrl");
        // A missing or empty webpageUrl returns null, which ShareFactory passes back unchanged.
        if (TextUtils.isEmpty(webpageUrl)) {
            return null;
        }
        UMWeb umWeb = new UMWeb(webpageUrl);
        umWeb.setTitle(title);

        // The thumbnail is optional, while title and description are set even when null.
        if (!TextUtils.isEmpty(thumbBase64)) {
            Bitmap thumBmp = BitmapUtil.Base64ToBitMap(thumbBase64);
            umWeb.setThumb(new UMImage(activity, thumBmp));
        }
        umWeb.setDescription(description);

        return new ShareAction(activity).withMedia(umWeb);
    }
}
