/*
 * Response holding one poster code record: uuKey, a QR code string, a URL and three integer poster
 * ids; isSuccess returns this class's own success field.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class PosterCodeData extends BaseResponse {

    private CodeData data;
    private boolean success;



    public CodeData getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }



    public void setData(CodeData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * data is wrapped in single quotes and, since CodeData has no toString, shows up as its
     * default class-and-hash text rather than its fields; a null data prints 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "\"data\":'" + data + '\'' +
                ", \"success\":" + success +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }

    /**
     * The record itself; its ints read 0 and its strings null when never set.
     */
    public static class CodeData {

        private String uuKey;
        private String qrcode;
        private String url;
        /**
         * posterMakeType, posterMakeId and posterId are plain ints copied as given, with no
         * checks.
         */
        private int posterMakeType;
        private int posterMakeId;
        private int posterId;

        public String getUuKey() {
            return uuKey;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getUrl() {
            return url;
        }

        public int getPosterMakeType() {
            return posterMakeType;
        }

        public int getPosterMakeId() {
            return posterMakeId;
        }

        public int getPosterId() {
            return posterId;
        }

        public void setUuKey(String uuKey) {
            this.uuKey = uuKey;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPosterMakeType(int posterMakeType) {
            this.posterMakeType = posterMakeType;
        }

        public void setPosterMakeId(int posterMakeId) {
            this.posterMakeId = posterMakeId;
        }

        public void setPosterId(int posterId) {
            this.posterId = posterId;
        }
    }
}
