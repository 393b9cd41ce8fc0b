/*
 * Binds one logistics record to an item row: a shortened product name, the level stage, the apply
 * date, the courier with the tracking number, and a status label with an action button. An express
 * status from 1 to 4 indexes four parallel arrays of labels, colors, button texts and button
 * backgrounds at status minus 1. The record bound last is kept in currentItemData. This lets the
 * two click handlers set in the constructor act on whatever record the reused holder currently
 * shows. The action button passes that record to the listener, and tapping the number copies the
 * tracking number to the clipboard and shows a toast.
 */
package com.i61.draw.personal.logisticsquery.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.cms.R;
import com.i61.draw.common.entity.LogisticsResponseData;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.util.ClipboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 物流信息item类
 */
public class LogisticsHolder extends BaseHolder<LogisticsResponseData.DataBean> {

    private TextView mTvwLogisticsName;
    private TextView mTvwLogisticsTime;
    private TextView mTvwLogisticsNumber;
    private TextView mTvwLogisticsState;
    private TextView mTvwLogisticsLevelState;
    private TextView mTvwLogisticsFunc;

    private ItemDetailClickListener listener;
    /**
     * Replaced on every setData; both click handlers read it, so a click acts on the record
     * currently bound, not on the one bound when the handler was created.
     */
    private LogisticsResponseData.DataBean currentItemData;

    /**
     * Status n uses index n-1 in this array and in the three below, so all four must keep the same
     * length and order.
     */
    private String logisticsStateTips[] = {"已申请", "待发货", "已发货", "已签收"};
    private int logisticsStateTipColors[] = {R.color.red, com.i61.draw.live.R.color.logistics_orange, com.i61.draw.live.R.color.purple, com.i61.draw.live.R.color.logistics_blue};
    private String logisticsStateFunctions[] = {"核对信息", "查看详情", "查看物流", "查看详情"};
    private int logisticsStateFunctionBgRes[] = {com.i61.draw.live.R.drawable.bg_red_c_15, com.i61.draw.live.R.drawable.bg_logistics_orange_c_15, com.i61.draw.live.R.drawable.bg_purple_c_15, com.i61.draw.live.R.drawable.bg_logistics_blue_c_15};
    /**
     * Set from the express status in setData and read only later in that same call.
     */
    private int currentHolderState = 0;

    public LogisticsHolder(View v, ItemDetailClickListener listener) {
        super(v);
        mTvwLogisticsName = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_name);
        mTvwLogisticsTime = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_time);
        mTvwLogisticsNumber = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_number);
        mTvwLogisticsState = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_state);
        mTvwLogisticsLevelState = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_level_stage);
        mTvwLogisticsFunc = v.findViewById(com.i61.draw.live.R.id.tvw_logistics_function);

        this.listener = listener;

        mTvwLogisticsFunc.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Qualified with LogisticsHolder.this so the holder's listener field is read
                // rather than anything in the anonymous class.
                if(LogisticsHolder.this.listener != null){
                    LogisticsHolder.this.listener.onItemDetailButtonClick(currentItemData);
                }
                // Reports the click to the analytics SDK after the click has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mTvwLogisticsNumber.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                LogisticsResponseData.DataBean.ExpressBean express = currentItemData.getExpress();
                // A missing express record gives a null number, and TextUtils.isEmpty treats null
                // like an empty string, so nothing is copied and no toast is shown.
                String expressNumber = express == null ? null : express.getNumber();
                if(!TextUtils.isEmpty(expressNumber)){
                    ClipboardUtils.copyText(expressNumber);
                    ToastUtils.show("快递单号已经复制到黏贴板");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void setData(LogisticsResponseData.DataBean data, int position) {
        this.currentItemData = data;
        String courseName = data.getProduct().getName();
        // Names longer than 8 characters keep their first 7 and gain "...", so a 10-character name
        // shows as 7 characters plus the dots; a name of exactly 8 is shown whole.
        if(courseName.length() > 8){
            courseName = courseName.substring(0, 7).concat("...");
        }
        mTvwLogisticsName.setText(courseName);
        mTvwLogisticsLevelState.setText(data.getProduct().getLevelStage());
        // The apply timestamp is shown as year-month-day in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        mTvwLogisticsTime.setText(sdf.format(data.getProduct().getApplyTimestamp()));

        LogisticsResponseData.DataBean.ExpressBean expressBean = data.getExpress();
        // This holder is reused across items: an item without express info shows no number, and
        // one without a status of 1 or more shows no state and no button.
        mTvwLogisticsNumber.setText("");
        mTvwLogisticsNumber.setCompoundDrawables(null, null, null, null);
        mTvwLogisticsState.setText("");
        mTvwLogisticsFunc.setVisibility(View.GONE);
        if(expressBean != null){
            currentHolderState = expressBean.getStatus();
            String company = expressBean.getCompany();
            // A company value such as "X" becomes the prefix "X:" before the number, and an empty
            // or null company leaves just the number.
            company = TextUtils.isEmpty(company) ? "" : company + ":";
            mTvwLogisticsNumber.setText(company + expressBean.getNumber());
            if(TextUtils.isEmpty(expressBean.getNumber())){
                mTvwLogisticsNumber.setCompoundDrawables(null, null, null, null);
            }else {
                // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to
                // its intrinsic size first; without this, the copy icon would have empty bounds
                // and would not show.
                Drawable drawable = mContext.getResources().getDrawable(com.i61.draw.live.R.drawable.icon_copy_default);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                mTvwLogisticsNumber.setCompoundDrawables(null, null, drawable, null);
            }

            // Statuses of 0 or below return here, with the state and button cleared above.
            if(currentHolderState - 1 < 0){
                return;
            }
            // Status 3, for example, reads index 2: the label 已发货 in purple, and a 查看物流 button on
            // the purple background.
            mTvwLogisticsState.setText(logisticsStateTips[currentHolderState - 1]);
            mTvwLogisticsState.setTextColor(mContext.getResources().getColor(logisticsStateTipColors[currentHolderState - 1]));
            mTvwLogisticsFunc.setText(logisticsStateFunctions[currentHolderState - 1]);
            mTvwLogisticsFunc.setBackgroundResource(logisticsStateFunctionBgRes[currentHolderState - 1]);
            // The button is shown again here because the reset above hides it for every bind.
            mTvwLogisticsFunc.setVisibility(View.VISIBLE);
        }

    }

    public interface ItemDetailClickListener{
        void onItemDetailButtonClick(LogisticsResponseData.DataBean data);
    }
}
