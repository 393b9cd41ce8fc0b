/*
 * Binds one tracking event: its text and its timestamp with date, time and weekday. The row at
 * position 0 is coloured orange and every other row grey.
 */
package com.i61.draw.personal.logisticsquery.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.entity.LogisticsDetailResponseData;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogisticsInfoListHolder extends BaseHolder<LogisticsDetailResponseData.DataBean> {

    private TextView tvwTips;
    private TextView tvwTime;
    private Context mContext;

    public LogisticsInfoListHolder(View v) {
        super(v);
        tvwTips = v.findViewById(R.id.tvw_logistics_tips);
        tvwTime = v.findViewById(R.id.tvw_logistics_time);

        mContext = v.getContext();
    }

    @Override
    public void setData(LogisticsDetailResponseData.DataBean data, int position) {
        tvwTips.setText(data.getContext());
        // The E in the pattern adds the short weekday name in the device's default locale after
        // the date and the 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm E",Locale.getDefault());
        tvwTime.setText(sdf.format(data.getTimestamp()));

        int COLOR_ORANGE = mContext.getResources().getColor(R.color.logistics_info_orange);
        // Despite its name, COLOR_BLUE is read from R.color.gray.
        int COLOR_BLUE = mContext.getResources().getColor(R.color.gray);

        // Colours are set on every bind because holders are reused: without the else branch, a row
        // recycled from position 0 would stay orange.
        tvwTips.setTextColor(position == 0 ? COLOR_ORANGE : COLOR_BLUE);
        tvwTime.setTextColor(position == 0 ? COLOR_ORANGE : COLOR_BLUE);
    }
}
