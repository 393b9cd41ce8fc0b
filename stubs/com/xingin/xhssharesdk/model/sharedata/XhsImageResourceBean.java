/*
 * Stand-in for the Xiaohongshu share SDK (not served): a plain share service that lets the app
 * run; a shared note is reported to the share callback as done.
 */
package com.xingin.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    public final String url;

    private XhsImageResourceBean(String url) {
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
