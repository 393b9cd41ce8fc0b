// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): a shared video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
