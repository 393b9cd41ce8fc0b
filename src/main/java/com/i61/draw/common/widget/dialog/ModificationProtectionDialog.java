/*
 * Non-cancelable two-button confirmation that reports the choice to a callback given at
 * construction: 0 for the cancel button and 1 for ok. The layout and listeners are set up in
 * onCreate, so the views exist only once the dialog is first shown.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModificationProtectionDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickCallBack onDialogClickCallBack;

    public ModificationProtectionDialog(@NonNull Context context, OnDialogClickCallBack onDialogClickCallBack) {
        super(context, R.style.PopupDialog);
        this.onDialogClickCallBack = onDialogClickCallBack;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is already dismissed when the callback runs. A click on any other view
        // dismisses without calling back.
        dismiss();
        int id = v.getId();
        if (id == com.i61.draw.live.R.id.cancle) {
            onDialogClickCallBack.onClick(0);
        } else if (id == com.i61.draw.live.R.id.ok) {
            onDialogClickCallBack.onClick(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.modification_pro_dialog_layout);
        // The back key and outside touches cannot close it, so only the two buttons do.
        setCancelable(false);
        findViewById(com.i61.draw.live.R.id.cancle).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.ok).setOnClickListener(this);
    }

    public interface OnDialogClickCallBack {
        void onClick(int index);
    }

}
