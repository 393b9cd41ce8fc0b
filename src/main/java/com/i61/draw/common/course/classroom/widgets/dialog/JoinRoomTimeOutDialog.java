/*
 * Timeout notice dialog whose layout is inflated at construction; tapping its confirm text
 * dismisses it.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public class JoinRoomTimeOutDialog extends Dialog {
    private TextView mTvwConfirm;

    public JoinRoomTimeOutDialog(@NonNull Context context) {
        // Delegates to the two-argument constructor.
        this(context, 0);
    }

    public JoinRoomTimeOutDialog(@NonNull Context context, int themeResId) {
        // Whatever themeResId is passed, the dialog is built with the PopupDialog style, and init
        // then inflates the layout.
        super(context, R.style.PopupDialog);
        init();
    }

    /**
     * Inflates the layout and wires the confirm text so that tapping it closes the dialog.
     */
    private void init() {
        setContentView(R.layout.dialog_room_time_out);
        mTvwConfirm = findViewById(R.id.tvw_confirm);
        mTvwConfirm.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
