/*
 * Holds the parameters for a snapshot request: a page URL, a base64 flag string, and viewport
 * width and height.
 */
package com.i61.module.base.network.entity;

public class ReqSnapShot {
    private String url;
    /**
     * Preset to the string "1"; the viewport sizes default to 0 and the URL to null until set.
     */
    private String base64 = "1";
    private int viewportWidth;
    private int viewportHeight;

    public String getBase64() {
        return base64;
    }

    public String getUrl() {
        return url;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewportHeight(int viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    public void setViewportWidth(int viewportWidth) {
        this.viewportWidth = viewportWidth;
    }
}
