/*
 * Maps a numeric content type to one IShareContent builder and returns the UMeng ShareAction that
 * builder makes from the JSON share data. A null result means either the type is unknown or the
 * chosen builder rejected the data, so callers must handle null.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;

/*
    根据分享内容类型创建UMeng分享所需的ShareAction
 */
public final class ShareFactory {
    /**
     * Content type codes 1 to 7, as sent in the share request. They are private, so only create
     * interprets them.
     */
    private static final int SHARE_CONTENT_TYPE_TEXT = 1;
    private static final int SHARE_CONTENT_TYPE_IMAGE = 2;
    private static final int SHARE_CONTENT_TYPE_MUSIC = 3;
    private static final int SHARE_CONTENT_TYPE_VIDEO = 4;
    private static final int SHARE_CONTENT_TYPE_LINK = 5;
    private static final int SHARE_CONTENT_TYPE_MINI_PROGRAM = 6;
    private static final int SHARE_CONTENT_TYPE_IMAGE_TEXT = 7;

    public static ShareAction create(int shareType, Activity activity, JSONObject shareData) {
        IShareContent share = null;
        switch (shareType) {
            case SHARE_CONTENT_TYPE_TEXT:
                share = new ShareText();
                break;
            case SHARE_CONTENT_TYPE_IMAGE:
                share = new ShareImage();
                break;
            case SHARE_CONTENT_TYPE_MUSIC:
                share = new ShareMusic();
                break;
            case SHARE_CONTENT_TYPE_VIDEO:
                share = new ShareVideo();
                break;
            case SHARE_CONTENT_TYPE_LINK:
                share = new ShareWeb();
                break;
            case SHARE_CONTENT_TYPE_MINI_PROGRAM:
                share = new ShareMiniProgram();
                break;
            case SHARE_CONTENT_TYPE_IMAGE_TEXT:
                share = new ShareImageText();
                break;
        }
        // Reached for any shareType outside 1 to 7, such as 0 or 8.
        if (share == null) {
            return null;
        }

        return share.create(activity, shareData);
    }
}
