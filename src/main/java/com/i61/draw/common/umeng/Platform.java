/*
 * Fixed list of share targets, each pairing a SHARE_MEDIA value with the Android package name of
 * the app that handles it. getThirdParty is package-private, so only code in this package can map
 * a constant to its share-media value.
 */
package com.i61.draw.common.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum Platform {

    /**
     * WECHAT and CIRCLE share one package, as do QZONE and QQ, so a package name alone does not
     * identify a constant.
     */
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"),
    QZONE(SHARE_MEDIA.QZONE, "com.tencent.mobileqq"),
    QQ(SHARE_MEDIA.QQ, "com.tencent.mobileqq"),
    FACEBOOK(SHARE_MEDIA.FACEBOOK, "com.facebook.katana"),
    TWITTER(SHARE_MEDIA.TWITTER, "com.twitter.android"),
    LINE(SHARE_MEDIA.LINE, "jp.naver.line.android"),
    WHATSAPP(SHARE_MEDIA.WHATSAPP, "com.whatsapp")
    ;

    private final SHARE_MEDIA mThirdParty;
    private final String mPackageName;

    Platform(SHARE_MEDIA thirdParty, String packageName) {
        mThirdParty = thirdParty;
        mPackageName = packageName;
    }

    SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
