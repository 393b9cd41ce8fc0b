/*
 * Shows a non-cancelable dialog with two buttons that reports a rating to the callback: good_play
 * sends 1 and bad_play sends 0. Either button then closes the dialog, and since the back key and
 * outside touches are off, only these buttons can close it.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RobotClassOverDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickCallBack mOnDialogClickCallBack;

    public interface OnDialogClickCallBack {
        void onClick(int flag);
    }

    public RobotClassOverDialog(@NonNull Context context, OnDialogClickCallBack onDialogClickCallBack) {
        super(context, R.style.PopupDialog);
        mOnDialogClickCallBack = onDialogClickCallBack;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.good_play) {
            mOnDialogClickCallBack.onClick(1);
        } else if (id == R.id.bad_play) {
            mOnDialogClickCallBack.onClick(0);
        }
        // Dismissal follows the callback for either id; a click from any other view would dismiss
        // without a callback.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot_classover_dialog_layout);
        // With cancel disabled, the user must pick one of the two buttons.
        setCancelable(false);
        findViewById(R.id.good_play).setOnClickListener(this);
        findViewById(R.id.bad_play).setOnClickListener(this);
    }


}
