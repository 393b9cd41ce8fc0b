// Stand-in for the UMeng share SDK (com.umeng.socialize, not served). Plain: the platform apps and
// their SDKs are not here, so share() hands nothing on and reports to its listener: a result when
// a platform and content are set, an error otherwise.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private final ShareContent mShareContent = new ShareContent();
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mShareContent.mMedia = media;
        return this;
    }

    public ShareAction withText(String text) {
        mShareContent.mText = text;
        return this;
    }

    public ShareContent getShareContent() {
        return mShareContent;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shares nothing here and does nothing without a listener; the SDK opens the chosen platform's
     * app.
     */
    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (mPlatform == null || mActivity == null) {
            mListener.onError(mPlatform, new IllegalStateException("no share platform"));
        } else if (mShareContent.mMedia == null && (mShareContent.mText == null || mShareContent.mText.isEmpty())) {
            mListener.onError(mPlatform, new IllegalStateException("nothing to share"));
        } else {
            mListener.onResult(mPlatform);
        }
    }
}
