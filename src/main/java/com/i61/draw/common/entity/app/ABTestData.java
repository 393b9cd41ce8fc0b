/*
 * Response wrapper that adds a list of ABTestItem entries as data to the fields it inherits from
 * BaseResponse.
 */
package com.i61.draw.common.entity.app;

import com.i61.fgabtest.model.ABTestItem;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class ABTestData extends BaseResponse {

    /**
     * 数据封装
     */
    private List<ABTestItem> data;

    public List<ABTestItem> getData() {
        return data;
    }

    public void setData(List<ABTestItem> data) {
        this.data = data;
    }
}
