/*
 * Response wrapper whose data is the DataBean nested in ExpressInfoBean, stored and returned as
 * the same reference.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.module.base.network.entity.BaseResponse;

public class ExpressAddressResponse extends BaseResponse {
    ExpressInfoBean.DataBean data;

    public ExpressInfoBean.DataBean getData() {
        return data;
    }

    public void setData(ExpressInfoBean.DataBean data) {
        this.data = data;
    }
}
