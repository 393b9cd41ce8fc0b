/*
 * Stand-in for the Xiaohongshu share SDK (not served): a plain share service that lets the app
 * run; a shared note is reported to the share callback as done.
 */
package com.xingin.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    public final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
