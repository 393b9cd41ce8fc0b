/*
 * Shows a popup for one logistics record. onCreate fills in the status title, recipient name,
 * address and phone, and routes the LogisticsInfoWidget retry request to the caller's callback
 * together with the tracking number. Callers push a state with setLogisticState and a detail list
 * with setLogisticsDetailInfo; both do nothing until onCreate has found the widget. isHasData sets
 * the window size: 80% of the screen width, with 60% of the screen height while there are no
 * detail entries and wrap-content once there are.
 */
package com.i61.draw.personal.logisticsquery.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.entity.LogisticsDetailResponseData;
import com.i61.draw.common.entity.LogisticsResponseData;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 物流弹窗dialog
 */
public class LogisticsDialog extends Dialog {

    private TextView mTvwTitle, mTvwRecipients, mTvwAddress, mTvwTel, mTvwTips;
    private LogisticsInfoWidget mLogisticsInfoWidget;
    private ImageView mIvwClose;
    private LogisticsStateCallback callback;
    private String logisticsStateTips[] = {"已申请", "待发货", "已发货", "已签收"};

    private LogisticsResponseData.DataBean responseData;
    /**
     * Starts false, so the first onStart uses the fixed 60% height until detail entries arrive.
     */
    private boolean isHasData = false;

    public LogisticsDialog(LogisticsResponseData.DataBean responseData, @NonNull Context context) {
        this(responseData, context, R.style.PopupDialog);
    }

    public LogisticsDialog(LogisticsResponseData.DataBean responseData, @NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.responseData = responseData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);
        this.setContentView(com.i61.draw.live.R.layout.dialog_logistics);
        mTvwTitle = findViewById(com.i61.draw.live.R.id.tvw_logistics_title);
        mTvwRecipients = findViewById(com.i61.draw.live.R.id.tvw_logistics_recipients);
        mTvwAddress = findViewById(com.i61.draw.live.R.id.tvw_logistics_address);
        mTvwTel = findViewById(com.i61.draw.live.R.id.tvw_logistics_tel);
        mTvwTips = findViewById(com.i61.draw.live.R.id.tvw_tips);
        mLogisticsInfoWidget = findViewById(com.i61.draw.live.R.id.logistics_info);
        mIvwClose = findViewById(com.i61.draw.live.R.id.ivw_close);

        // Requires the record to have an express object. Status n picks title index n-1, so status
        // 2, for example, shows 待发货.
        int type = responseData.getExpress().getStatus();
        // ScrollingMovementMethod lets a long address scroll inside its own TextView.
        mTvwAddress.setMovementMethod(new ScrollingMovementMethod());
        mTvwRecipients.setText(responseData.getRecipient().getName());
        mTvwAddress.setText(responseData.getRecipient().getAddress());
        mTvwTel.setText(String.valueOf(responseData.getRecipient().getPhone()));
        mTvwTitle.setText(logisticsStateTips[type - 1]);

        mLogisticsInfoWidget.setListener(new LogisticsInfoWidget.LogisticsStateCallback() {
            @Override
            public void onNeedRetry() {
                if(callback != null){
                    // The tracking number is read from responseData when the retry happens, and
                    // the request is dropped if no callback is set.
                    callback.onNeedRetry(responseData.getExpress().getNumber());
                }
            }
        });

        mIvwClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                LogisticsDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied again each time the dialog starts, using the current value of
        // isHasData.
        resetCurrentDialogSize();
    }

    private void resetCurrentDialogSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // On a 1080×1920 screen, for example, this gives 864 px of width and, without data, 1152
        // px of height.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        lp.height = isHasData ? WindowManager.LayoutParams.WRAP_CONTENT : (int)(UiUtils.getScreenHeight() * 0.6);
        window.setAttributes(lp);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface LogisticsStateCallback{
        /**
         * 刷新数据
         */
        void onNeedRetry(String expressNo);
    }

    public void setListener(LogisticsStateCallback callback){
        this.callback = callback;
    }

    public void setLogisticState(int state){
        // mLogisticsInfoWidget is null until onCreate has run, so a state set before the dialog is
        // created is ignored.
        if(mLogisticsInfoWidget != null){
            mLogisticsInfoWidget.setCurrentState(state);
        }
    }

    public void setLogisticsDetailInfo(LogisticsDetailResponseData info){
        if(mLogisticsInfoWidget != null){
            mLogisticsInfoWidget.setLogisticsData(info.getData());
            // A null or empty list counts as no data, which shows the tip. Only the switch to
            // having data resizes here; a later empty list brings back the 60% height only on the
            // next onStart.
            isHasData = info.getData() != null && info.getData().size() != 0;
            mTvwTips.setVisibility(isHasData ? View.GONE : View.VISIBLE);

            if(isHasData){
                resetCurrentDialogSize();
            }
        }
    }
}
