/*
 * Holds an image address, a jump address and two Boolean flags named requireLogin and
 * requireParentVerify.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

@Keep
public class CmsFieldImage {
    String image;
    String jumpUrl;
    /**
     * The boxed Booleans stay null when unset; comparing with Boolean.TRUE avoids a
     * NullPointerException on unboxing.
     */
    Boolean requireLogin;
    Boolean requireParentVerify;

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Boolean getRequireLogin() {
        return requireLogin;
    }

    public Boolean getRequireParentVerify() {
        return requireParentVerify;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRequireLogin(Boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public void setRequireParentVerify(Boolean requireParentVerify) {
        this.requireParentVerify = requireParentVerify;
    }
}
