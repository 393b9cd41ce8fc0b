// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
