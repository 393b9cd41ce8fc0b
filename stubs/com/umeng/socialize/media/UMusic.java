// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): a shared music link.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }
}
