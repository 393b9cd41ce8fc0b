/*
 * Response holding one IsCancelAccountData with a primitive flag and two texts; the data itself is
 * null when the answer omits it.
 */
package com.i61.draw.common.entity.setting;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Whether cancelling the account must first show a notice, its text and the service phone.
 */
public class IsCancelAccountResponse extends BaseResponse {
    private IsCancelAccountData data;

    public IsCancelAccountData getData() {
        return data;
    }

    public static class IsCancelAccountData {
        private boolean pop;
        private String popDoc;
        private String customerServicePhone;

        /**
         * pop is a primitive boolean, so a missing value reads false, meaning no notice is shown.
         */
        public boolean isPop() {
            return pop;
        }

        public String getPopDoc() {
            return popDoc;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }
    }
}
