/*
 * Adapter for the frame list that keeps a single selected entry: the first one on creation, then
 * whichever entry was tapped last. Each tap is reported to an optional listener along with its
 * position.
 */
package com.i61.draw.shareArtwork.frame;

import android.view.View;

import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class FrameListAdapter extends BaseRecyclerViewAdapter<FrameListDatabean> {

    private List<FrameListDatabean> data;
    private OnClickInterface onClickInterface;

    public FrameListAdapter(List<FrameListDatabean> frameList) {
        super(frameList);
        // Holds the caller's list, and selection flags are changed directly on its elements.
        this.data = frameList;
        // first frame is selected by default
        if (data != null && !data.isEmpty()) {
            data.get(0).setClick(true);
        }
    }

    @Override
    public BaseHolder<FrameListDatabean> getHolder(View v, int viewType) {
        return new FrameListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_frame;
    }

    public interface OnClickInterface {
        void onClick(FrameListDatabean frameListDatabean, int pos);
    }

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    @Override
    public void onBindViewHolder(BaseHolder<FrameListDatabean> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // On a tap, every flag is cleared, the tapped entry is set and the listener is notified.
        // All rows are then rebound so that only the tapped row shows the highlight. Example:
        // tapping position 2 in a list of four leaves only element 2 flagged.
        holder.itemView.setOnClickListener(v -> {
            if (data != null && data.get(position) != null) {
                for (FrameListDatabean datum : data) {
                    datum.setClick(false);
                }
                data.get(position).setClick(true);
                if (onClickInterface != null) {
                    onClickInterface.onClick(data.get(position), position);
                }
            }
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
}
