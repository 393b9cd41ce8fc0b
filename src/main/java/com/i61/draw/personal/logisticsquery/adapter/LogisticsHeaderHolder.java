/*
 * Binds the header row at position 0, which gets only the blank placeholder record, so setData
 * leaves the layout as inflated.
 */
package com.i61.draw.personal.logisticsquery.adapter;

import android.view.View;

import com.i61.draw.common.entity.LogisticsResponseData;
import com.i61.module.base.base.adapter.BaseHolder;

public class LogisticsHeaderHolder extends BaseHolder<LogisticsResponseData.DataBean> {
    public LogisticsHeaderHolder(View v) {
        super(v);
    }

    @Override
    public void setData(LogisticsResponseData.DataBean data, int position) {

    }
}
