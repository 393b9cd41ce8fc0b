/*
 * Holds only the listener through which share outcomes arrive. onError may receive a null Platform
 * when the action's media matches none.
 */
package com.i61.draw.common.umeng;

/**
 * 友盟分享的回调
 */
public final class UmengShare {

    private UmengShare() {
    }

    public interface OnShareListener {
        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
