/*
 * Response with one Data holding the notice flag, the list of platform names, and the notice's
 * text and picture.
 */
package com.i61.draw.common.entity.setting;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * Before a phone change: whether the user must be told that third-party logins are bound to the
 * account, with the notice text ("{}" stands for the platforms) and picture.
 */
public class CheckAccountStateResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean notifyUser;
        private List<String> bindingPlatform;
        private String toastContent;
        private String toastImg;

        /**
         * notifyUser is a primitive, so a missing value reads false and no notice is due.
         */
        public boolean isNotifyUser() {
            return notifyUser;
        }

        /**
         * Null when the answer omits the list.
         */
        public List<String> getBindingPlatform() {
            return bindingPlatform;
        }

        /**
         * The placeholder in this text is left as it is here; filling it in with the names from
         * getBindingPlatform is up to the caller.
         */
        public String getToastContent() {
            return toastContent;
        }

        public String getToastImg() {
            return toastImg;
        }
    }
}
