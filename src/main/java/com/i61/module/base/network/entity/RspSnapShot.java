/*
 * Holds the snapshot service's reply: getData().getBase64() gives the image text, and getData() is
 * null when the reply carries no data object.
 */
package com.i61.module.base.network.entity;

/**
 * Answer of the snapshot service: the rendered page as a base64 image.
 */
public class RspSnapShot extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String base64;

        public String getBase64() {
            return base64;
        }
    }
}
