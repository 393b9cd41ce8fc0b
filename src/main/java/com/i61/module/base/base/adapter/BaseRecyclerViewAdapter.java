/*
 * Adapts a list to a RecyclerView: onCreateViewHolder inflates the layout that getLayoutId gives
 * for the view type and wraps it in the subclass's holder from getHolder. onBindViewHolder then
 * hands that holder the item and its position. A null list counts as empty, so binding is never
 * asked for.
 */
package com.i61.module.base.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: each view type names its layout and its BaseHolder, which
 * binds one item.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    /**
     * Held by reference, not copied. The caller's later edits show only after a notify call on the
     * adapter.
     */
    protected List<T> mInfos;

    public BaseRecyclerViewAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    /** Layout of the items of the view type. */
    public abstract int getLayoutId(int viewType);

    /** Holder for an item view of the view type. */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
