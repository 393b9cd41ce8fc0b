// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): the share targets the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Far fewer values than the SDK's enum.
     */
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, FACEBOOK, TWITTER, LINE, WHATSAPP
}
