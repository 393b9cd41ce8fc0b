/*
 * Lists ReasonItem rows, each with a checkbox image and a reason text, and flips an item's
 * selection flag in place when its row is tapped. The holder draws the checkbox from isSelected
 * and colours an optional character range of the reason text.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.ReasonItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder<ReasonItem>> {
    /**
     * Null until setItemList is called; getItemCount then reports 0, so no row is bound.
     */
    private List<ReasonItem> itemList;

    @NonNull
    @Override
    public ViewHolder<ReasonItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reason_item, parent, false);
        return new ViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ReasonItem> holder, int position) {
        holder.onBind(this.itemList.get(position));

    }

    @Override
    public int getItemCount() {
        if (this.itemList != null) {
            return this.itemList.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list by reference, so selections made by row taps are visible to the
     * caller through the same ReasonItem objects.
     */
    public void setItemList(List<ReasonItem> itemList) {
        this.itemList = itemList;
    }


    class ViewHolder<T> extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvReason;
        private ImageView ivCheckBox;
        private Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.itemView = itemView;
            this.ivCheckBox = itemView.findViewById(R.id.iv_checkbox);
            this.tvReason = itemView.findViewById(R.id.tv_reason);
        }

        private void updateCheckBoxState(boolean isChecked) {
            if (isChecked) {
                ivCheckBox.setBackgroundResource(R.drawable.reason_checked);
            } else {
                ivCheckBox.setBackgroundResource(R.drawable.reason_unchecked);
            }
        }

        protected void onBind(ReasonItem item) {
            //是否选择
            updateCheckBoxState(item.isSelected());
            // Each bind replaces the listener, so on a recycled row a tap toggles the item now
            // shown. The image and the flag are flipped together, keeping them in step without a
            // rebind.
            itemView.setOnClickListener(view -> {
                boolean selected = item.isSelected();
                updateCheckBoxState(!selected);
                item.setSelected(!selected);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            String reason = item.getReason();
            if (TextUtils.isEmpty(reason)) {
                return;
            }
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(reason);
            int highLightFrom = item.getHighLightFrom();
            int highLightEnd = item.getHighLightEnd();
            // The span is applied only when 0 <= from <= end <= length, with the end exclusive;
            // for reason "abcde" with from 1 and end 3, "bc" is coloured. getHighLightColor is
            // resolved as a colour resource id.
            if (highLightFrom > -1 && highLightFrom <= highLightEnd && highLightEnd <=
                    reason.length()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, item.getHighLightColor())), highLightFrom, highLightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvReason.setText(spannableStringBuilder);
        }
    }
}
