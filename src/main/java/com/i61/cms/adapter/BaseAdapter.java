/*
 * Base for vlayout DelegateAdapter sections in which every item uses one layout. A subclass
 * supplies that layout resource, the item count and the binding step. onCreateViewHolder inflates
 * the layout with the stored context into a VH, and onBindViewHolder hands the holder straight to
 * viewBindData. onCreateLayoutHelper returns the helper given to the constructor, which decides
 * where the section's items are placed. VH caches findViewById results by id, so repeated lookups
 * during binding skip the view-tree search.
 */
package com.i61.cms.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseAdapter extends DelegateAdapter.Adapter<BaseAdapter.VH> implements View.OnClickListener {
    /**
     * Returned unchanged by onCreateLayoutHelper, so the section keeps the layout rules it was
     * given at construction.
     */
    private BaseLayoutHelper helper;

    public BaseAdapter(Context context, BaseLayoutHelper helper){
        this.context = context;
        this.helper = helper;
    }

    private Context context;
    public Context getContext(){return context;}

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the Sensors analytics tracker; no other action runs here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * @return 返回值决定该item的布局
     */
    public abstract int getItemId();

    /**
     * @return 该item的条数
     */
    public abstract int getItemCount();

    /**
     * 绑定数据
     *
     * @param holder   视图持有者
     * @param position 该item的位置
     */
    public abstract void viewBindData(VH holder, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        this.viewBindData(holder, position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every item gets the layout from getItemId(); attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(getItemId(), parent, false);
        return new VH(view);
    }

    /**
     * 构建VH
     */
    public static class VH extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews;

        public VH(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * 根据id获取view
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = mViews.get(id);
            if (view == null) {// 若在MViews中查找不到该VIEW,则从itemView中进行查找
                view = itemView.findViewById(id);
                mViews.put(id, view);// 将view添加进MVIEWS中
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException where
            // the caller assigns the result.
            return (T) view;
        }

    }
}
