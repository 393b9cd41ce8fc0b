/*
 * Feeds a RecyclerView with logistics records, with a blank placeholder DataBean inserted at index
 * 0 by the constructor and by clear. Position 0 is therefore rendered as a header row and every
 * later position as an item row. getItemViewType picks the type from the position, and getLayoutId
 * and getHolder map that type to a layout and a holder. Item holders pass their detail-button
 * clicks up to the listener given to setItemDeailListener, if one is set.
 */
package com.i61.draw.personal.logisticsquery.adapter;

import android.view.View;

import com.i61.draw.common.entity.LogisticsResponseData;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流列表适配器
 */
public class LogisticsAdapter extends BaseRecyclerViewAdapter<LogisticsResponseData.DataBean> {

    /**
     * View-type codes: getItemViewType returns only these two values, 0 for the header and 1 for
     * items.
     */
    private final int TYPE_HEADER = 0, TYPE_ITEM = 1;
    private ItemDetailButtonClickListener listener;

    public LogisticsAdapter() {
        super(new ArrayList<>());
        // The placeholder takes position 0 so that it maps to the header, and the first real
        // record appended later lands at position 1.
        mInfos.add(0, new LogisticsResponseData.DataBean());
    }

    @Override
    public int getLayoutId(int viewType) {
        if(viewType == TYPE_HEADER) {
            return R.layout.item_logistics_header;
        }else if(viewType == TYPE_ITEM) {
            return R.layout.item_logistics;
        }
        // Not reached for the types this adapter produces, because getItemViewType returns only 0
        // or 1.
        return 0;
    }

    public void addAll(List<LogisticsResponseData.DataBean> data) {
        mInfos.addAll(data);
    }

    public void addItem(LogisticsResponseData.DataBean data){
        mInfos.add(data);
    }

    public void removeItem(LogisticsResponseData.DataBean data){
        mInfos.remove(data);
    }

    public void clear(){
        mInfos.clear();
        // The placeholder is re-inserted after clearing, so an emptied list still shows the header
        // row and the next addAll again starts at position 1.
        mInfos.add(0, new LogisticsResponseData.DataBean());
    }

    public void setItemDeailListener(ItemDetailButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public BaseHolder<LogisticsResponseData.DataBean> getHolder(View v, int viewType) {
        if(viewType == TYPE_HEADER){
            return new LogisticsHeaderHolder(v);
        }else if(viewType == TYPE_ITEM){
            // The adapter's listener field is read at click time, not at creation time, so a
            // listener set after holders exist still receives clicks; with none set, clicks are
            // dropped.
            return new LogisticsHolder(v, new LogisticsHolder.ItemDetailClickListener() {
                @Override
                public void onItemDetailButtonClick(LogisticsResponseData.DataBean data) {
                    if(listener != null){
                        listener.onItemDetailClicked(data);
                    }
                }
            });
        }else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEADER;
        }else {
            return TYPE_ITEM;
        }
    }

    public interface ItemDetailButtonClickListener{
        void onItemDetailClicked(LogisticsResponseData.DataBean data);
    }
}
