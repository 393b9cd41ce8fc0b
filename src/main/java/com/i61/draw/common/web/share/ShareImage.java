/*
 * Builds an image share: it decodes the Base64 image, writes it to a file through UmengClient and
 * wraps that file in a UMImage, with an optional decoded thumbnail attached.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.i61.draw.common.umeng.UmengClient;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 用于分享图片时创建ShareAction
 */
public final class ShareImage implements IShareContent {

    @Override
    public ShareAction create(Activity activity, JSONObject data) {

        String imageBase64 = data.getString("imageBase64");
        String thumbBase64 = data.getString("thumbBase64");
        // The main image is required, so null or empty Base64 gives no action; a missing thumbnail
        // only skips setThumb.
        if (TextUtils.isEmpty(imageBase64)) {
            return null;
        }

        Bitmap bitmap = BitmapUtil.Base64ToBitMap(imageBase64);
        File imgFile = UmengClient.bitmapToFile(activity, bitmap, true);

        UMImage umImage = new UMImage(activity, imgFile);
        //图片的缩略图
        if (!TextUtils.isEmpty(thumbBase64)) {
            Bitmap thumBmp = BitmapUtil.Base64ToBitMap(thumbBase64);
            umImage.setThumb(new UMImage(activity, thumBmp));
        }
        // Carries only the media; ShareImageText adds text on top of this action.
        return new ShareAction(activity).withMedia(umImage);
    }
}
