/*
 * Adapter for the list of tracking events in the logistics detail view. Every row uses the
 * item_logistics_info layout and a LogisticsInfoListHolder, whatever the viewType, and the list
 * given to the constructor is the backing data.
 */
package com.i61.draw.personal.logisticsquery.widget;

import android.view.View;

import com.i61.draw.common.entity.LogisticsDetailResponseData;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class LogisticsInfoListAdapter extends BaseRecyclerViewAdapter<LogisticsDetailResponseData.DataBean> {
    public LogisticsInfoListAdapter(List<LogisticsDetailResponseData.DataBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_logistics_info;
    }

    @Override
    public BaseHolder<LogisticsDetailResponseData.DataBean> getHolder(View v, int viewType) {
        return new LogisticsInfoListHolder(v);
    }
}
