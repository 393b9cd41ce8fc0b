/*
 * Builds its three parts in code: a row of four equal-width state labels, a trace list fed from a
 * list it owns, and a hidden retry line. setCurrentState recolours the labels, setLogisticsData
 * refills the list and decides whether the retry line shows, and a tap on that line goes to the
 * listener.
 */
package com.i61.draw.personal.logisticsquery.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.entity.LogisticsDetailResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Logistics progress of one parcel: the four states with the reached ones lit, then the express
 * trace as a timeline. When the trace could not be had a retry line shows, which asks the
 * listener to fetch again.
 */
public class LogisticsInfoWidget extends LinearLayout {
    private static final String[] STATES = {"已申请", "待发货", "已发货", "已签收"};
    private final TextView[] stateViews = new TextView[STATES.length];
    private final List<LogisticsDetailResponseData.DataBean> infos = new ArrayList<>();
    /**
     * The adapter is given this very list, so setLogisticsData must refill it in place rather than
     * replace it.
     */
    private final LogisticsInfoListAdapter adapter = new LogisticsInfoListAdapter(infos);
    private final TextView retryView;
    private LogisticsStateCallback listener;

    public LogisticsInfoWidget(Context context) {
        this(context, null);
    }

    public LogisticsInfoWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout stateRow = new LinearLayout(context);
        for (int i = 0; i < STATES.length; i++) {
            TextView state = new TextView(context);
            state.setText(STATES[i]);
            state.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each state a quarter of the row.
            stateRow.addView(state, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            stateViews[i] = state;
        }
        addView(stateRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // State 0 starts every label grey.
        setCurrentState(0);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        retryView = new TextView(context);
        retryView.setText("物流信息获取失败，点击重试");
        retryView.setGravity(Gravity.CENTER);
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(v -> {
            // The line hides before the callback, so it cannot be tapped again until another null
            // trace shows it.
            retryView.setVisibility(GONE);
            if (listener != null) {
                listener.onNeedRetry();
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(LogisticsStateCallback listener) {
        this.listener = listener;
    }

    /**
     * Lights the states up to the given one (1 applied … 4 signed).
     */
    public void setCurrentState(int state) {
        for (int i = 0; i < stateViews.length; i++) {
            // Example: state 3 lights the first three labels, 4 or more lights all of them, and 0
            // or less lights none.
            stateViews[i].setTextColor(i < state ? Color.parseColor("#FF8A00") : Color.GRAY);
        }
    }

    /**
     * A null trace means it could not be had: the retry line shows.
     */
    public void setLogisticsData(List<LogisticsDetailResponseData.DataBean> data) {
        infos.clear();
        if (data != null) {
            infos.addAll(data);
        }
        // An empty but non-null list hides the retry line and leaves the trace blank.
        retryView.setVisibility(data == null ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    public interface LogisticsStateCallback {
        void onNeedRetry();
    }
}
