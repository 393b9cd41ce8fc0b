/*
 * Builds a UMeng mini-program share from JSON. webpageUrl is required and becomes the UMMin
 * target, the thumbnail is decoded only when given, and title, description, path and userName are
 * copied straight from the data.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * 用于分享小程序时创建ShareAction
 */
public final class ShareMiniProgram implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {

        String title = data.getString("title");
        String thumbBase64 = data.getString("thumbBase64");
        String description = data.getString("description");
        String webpageUrl = data.getString("webpageUrl");
        String userName = data.getString("userName");
        String path = data.getString("path");
        // Only webpageUrl decides whether there is a result; the other fields may be null and are
        // still passed to their setters.
        if (TextUtils.isEmpty(webpageUrl)) {
            return null;
        }

        UMMin umMin = new UMMin(webpageUrl);
        // 小程序消息封面图片
        if (!TextUtils.isEmpty(thumbBase64)) {
            Bitmap thumBmp = BitmapUtil.Base64ToBitMap(thumbBase64);
            umMin.setThumb(new UMImage(activity, thumBmp));
        }
        // 小程序消息title
        umMin.setTitle(title);
        // 小程序消息description
        umMin.setDescription(description);
        // 小程序消息的路径
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName(userName);

        // The action holds only the UMMin media, with no separate text.
        return new ShareAction(activity).withMedia(umMin);
    }
}
