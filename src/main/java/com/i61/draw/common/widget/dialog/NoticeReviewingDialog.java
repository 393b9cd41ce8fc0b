/*
 * Informational popup with a single acknowledge view, inflated in the constructor; a click on that
 * view dismisses the dialog and records the tap.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoticeReviewingDialog extends Dialog implements View.OnClickListener {

    private TextView tvwKnow;

    public NoticeReviewingDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        setContentView(com.i61.draw.live.R.layout.dialog_notice_reviewing);
        tvwKnow = (TextView) findViewById(com.i61.draw.live.R.id.tvw_know);
        tvwKnow.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only tvwKnow is registered with this listener, so dismissing is its only action.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
