/*
 * Response wrapper with the same shape as ExcellentWorksResponse: a list of ExcellentWorksItem
 * entries as data, null until setData is called.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class WorksResponse extends BaseResponse {
    private List<ExcellentWorksItem> data;

    public List<ExcellentWorksItem> getData() {
        return data;
    }

    public void setData(List<ExcellentWorksItem> data) {
        this.data = data;
    }
}
