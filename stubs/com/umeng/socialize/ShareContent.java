// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): what a ShareAction carries.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareContent {
    public static final int TEXT_STYLE = 1;
    public static final int IMAGE_STYLE = 2;
    public static final int TEXT_IMAGE_STYLE = 3;
    public static final int MUSIC_STYLE = 4;
    public static final int VIDEO_STYLE = 8;
    public static final int WEB_STYLE = 16;
    public static final int MINAPP_STYLE = 128;

    public String mText;
    public BaseMediaObject mMedia;

    /** The kind of content, from the media (and text) set on the action. */
    public int getShareType() {
        if (mMedia instanceof UMImage) {
            return mText == null || mText.isEmpty() ? IMAGE_STYLE : TEXT_IMAGE_STYLE;
        }
        if (mMedia instanceof UMusic) {
            return MUSIC_STYLE;
        }
        if (mMedia instanceof UMVideo) {
            return VIDEO_STYLE;
        }
        if (mMedia instanceof UMWeb) {
            return WEB_STYLE;
        }
        if (mMedia instanceof UMMin) {
            return MINAPP_STYLE;
        }
        return TEXT_STYLE;
    }
}
