/*
 * Response whose boolean data is read through isShow, which returns false when data was never set.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class ShowHomeWorkShareDialogResponse extends BaseResponse {

    boolean data;

    public boolean isShow() {
        return data;
    }
}
