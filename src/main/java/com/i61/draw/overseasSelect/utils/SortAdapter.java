/*
 * Binds SortModel rows to the name and phone-code views and reports taps by adapter position;
 * getPositionForSection lets an index bar jump to the first row of a letter. The list is held by
 * reference, so the caller edits it and then notifies this adapter.
 */
package com.i61.draw.overseasSelect.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.live.R;

import java.util.List;

/**
 * The list of areas with their phone codes.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.overseas_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        holder.name.setText(model.getName());
        holder.code.setText(model.getCode());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it stays right after rows move; it can be
                // RecyclerView.NO_POSITION (-1) while the data is changing.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The first row of the given index letter, or -1 when there is none. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letters = mData.get(i).getLetters();
            // section is a character code: 'B' (66) matches letters starting with b or B. The scan
            // is linear and the first match wins, so rows must be grouped by letter.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_overseas_name);
            code = itemView.findViewById(R.id.tv_overseas_code);
        }
    }
}
