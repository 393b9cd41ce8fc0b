/*
 * Shows the course evaluation layout in a dialog built with the PopupDialog style. The dialog
 * closes when the user taps outside it or presses back. Its click handler only reports the clicked
 * view to the analytics tracker.
 */
package com.i61.draw.common.course.courseevaluate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CoursEvaluateDialog extends Dialog implements View.OnClickListener {

    public CoursEvaluateDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courseevaluate_dialog_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
