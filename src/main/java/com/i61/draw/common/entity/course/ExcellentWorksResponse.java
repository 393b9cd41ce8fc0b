/*
 * Response wrapper carrying a list of ExcellentWorksItem entries as its data; getData returns null
 * until setData is called.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class ExcellentWorksResponse extends BaseResponse{
    private List<ExcellentWorksItem> data;

    public List<ExcellentWorksItem> getData() {
        return data;
    }

    public void setData(List<ExcellentWorksItem> data) {
        this.data = data;
    }
}
