/*
 * Translates share platform codes both ways: JS integer codes to UMeng SHARE_MEDIA values, and the
 * app's Platform enum back to those codes. Both methods report an unmapped input with a sentinel
 * value rather than an exception.
 */
package com.i61.draw.common.web.share;

import com.i61.draw.common.umeng.Platform;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class SharePlatform {
    /**
     * Codes exchanged with JS. COPY_PASTE and SAVE_LOCAL have no SHARE_MEDIA counterpart, and
     * neither method handles them.
     */
    public static final int SHARE_PLATFORM_TYPE_WECHAT_FRIEND = 1;
    public static final int SHARE_PLATFORM_TYPE_WECHAT_CIRCLE = 2;
    public static final int SHARE_PLATFORM_TYPE_FACEBOOK = 16;
    public static final int SHARE_PLATFORM_TYPE_TWITTER = 17;
    public static final int SHARE_PLATFORM_TYPE_LINE = 21;
    public static final int SHARE_PLATFORM_TYPE_WHATS_APP = 26;
    public static final int SHARE_PLATFORM_TYPE_COPY_PASTE = 10000;
    public static final int SHARE_PLATFORM_TYPE_SAVE_LOCAL = 10001;

    /**
     * JS 传入的值转化为 SHARE_MEDIA
     */
    public static SHARE_MEDIA getSharePlatform(int platformType) {
        // Any code without a case, including 10000 and 10001, returns null, so callers must check
        // the result before sharing.
        switch (platformType) {
            case SHARE_PLATFORM_TYPE_WECHAT_FRIEND:
                return SHARE_MEDIA.WEIXIN;
            case SHARE_PLATFORM_TYPE_WECHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case SHARE_PLATFORM_TYPE_FACEBOOK:
                return SHARE_MEDIA.FACEBOOK;
            case SHARE_PLATFORM_TYPE_TWITTER:
                return SHARE_MEDIA.TWITTER;
            case SHARE_PLATFORM_TYPE_LINE:
                return SHARE_MEDIA.LINE;
            case SHARE_PLATFORM_TYPE_WHATS_APP:
                return SHARE_MEDIA.WHATSAPP;
            default:
                return null;

        }
    }

    /**
     * UMeng 使用的平台 转化为传给 JS 的值
     */
    public static int getSharePlatformType(Platform platform) {
        // WECHAT gives 1, and getSharePlatform(1) gives WEIXIN, so mapped values survive a round
        // trip. Constants without a case give 0, which matches no code. A null platform throws
        // NullPointerException at the switch.
        switch (platform) {
            case WECHAT:
                return SHARE_PLATFORM_TYPE_WECHAT_FRIEND;
            case FACEBOOK:
                return SHARE_PLATFORM_TYPE_FACEBOOK;
            case TWITTER:
                return SHARE_PLATFORM_TYPE_TWITTER;
            case WHATSAPP:
                return SHARE_PLATFORM_TYPE_WHATS_APP;
            case LINE:
                return SHARE_PLATFORM_TYPE_LINE;
            case CIRCLE:
                return SHARE_PLATFORM_TYPE_WECHAT_CIRCLE;
            default:
                return 0;

        }
    }
}
