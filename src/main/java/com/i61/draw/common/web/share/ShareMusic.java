/*
 * Builds a music share: musicUrl is required and is wrapped in a UMusic, title and description are
 * copied from the JSON, and a thumbnail is decoded from Base64 only when present.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;

/**
 * 用于分享音乐时创建ShareAction
 */
public final class ShareMusic implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {

        String title = data.getString("title");
        String thumbBase64 = data.getString("thumbBase64");
        String description = data.getString("description");
        String musicUrl = data.getString("musicUrl");
        // A missing or empty musicUrl returns null, which ShareFactory passes back unchanged.
        if (TextUtils.isEmpty(musicUrl)) {
            return null;
        }

        UMusic media = new UMusic(musicUrl);
        media.setTitle(title);
        // The thumbnail is optional, while title and description are set even when null.
        if (!TextUtils.isEmpty(thumbBase64)) {
            Bitmap thumBmp = BitmapUtil.Base64ToBitMap(thumbBase64);
            media.setThumb(new UMImage(activity, thumBmp));
        }
        media.setDescription(description);
        return new ShareAction(activity).withMedia(media);
    }
}
