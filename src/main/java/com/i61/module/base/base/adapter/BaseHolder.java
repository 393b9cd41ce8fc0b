/*
 * Base RecyclerView view holder that registers itself as the click listener of its item view when
 * constructed. Each click is forwarded, with the holder's position, to an optional
 * OnViewClickListener and then reported to the Sensors analytics helper. Subclasses bind each
 * item's data through setData, and the enable, disable and release hooks do nothing unless
 * overridden.
 */
package com.i61.module.base.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *    ViewHolder基类 - 适用于 RecyclerView
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected final String TAG = "BaseHolder";

    /** Context 上下文 */
    protected Context mContext;

    /** OnItemClickListener item 的点击事件 */
    protected OnViewClickListener mOnViewClickListener = null;

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

    public BaseHolder(View itemView) {
        super(itemView);
        // Registering in the constructor means every item-view click reaches onClick, even before
        // any listener is set.
        itemView.setOnClickListener(this);
        /** mContext 取自构造函数传进来的 view 对象*/
        mContext = itemView.getContext();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View v) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(v, getPosition());    // 这里给客户端提供一个 view 参数
        }
        // The click is tracked whether or not a listener was set, since this call sits outside the
        // null check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v); // 声明：调用了神策的 api
    }

    /** 这里客户端可以实现 item 的点击事件，所以肯定是在获得 item view 对象之后 */
    public void setOnItemClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /** 声明 T 实体类型的数据的设置函数 */
    public abstract void setData(T data, int position);

    /** 停用自定义的功能 */
    public void disableCustomFunction(){}

    /** 起用自定义的功能 */
    public void enableCustomFunction(){}

    /** 资源释放接口 */
    protected void onRelease(){}
}
