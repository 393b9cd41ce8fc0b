/*
 * Two-button dialog with content text, built entirely in the constructor from a fixed layout. A
 * click on either button calls the optional listener's matching method and then always dismisses
 * the dialog, with the analytics report last.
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

public class JoinRoomPrepareTipsDialog extends Dialog implements View.OnClickListener {

    TextView leftTv;
    TextView rightTv;
    ButtonClickListener buttonClickListener;

    public JoinRoomPrepareTipsDialog(@NonNull Context context, String left, String right, String contentText) {
        super(context, R.style.PopupDialog);
        setContentView(R.layout.joinroom_prepare_tips_dialog);
        leftTv = findViewById(R.id.left);
        leftTv.setText(left);
        leftTv.setOnClickListener(this);
        rightTv = findViewById(R.id.right);
        rightTv.setText(right);
        rightTv.setOnClickListener(this);
        TextView contentTv = findViewById(R.id.content);
        contentTv.setText(contentText);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // With no listener set, either button still closes the dialog.
        if (buttonClickListener != null) {
            if (v.getId() == R.id.left) {
                buttonClickListener.onLeftClick();
            } else if (v.getId() == R.id.right) {
                buttonClickListener.onRightClick();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Expects a colour resource id, which is resolved here through the context's resources;
     * returns this for chaining.
     */
    public JoinRoomPrepareTipsDialog setLeftTextColor(int color) {
        leftTv.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Same as the left setter: the argument is a colour resource id, not a colour value.
     */
    public JoinRoomPrepareTipsDialog setRightTextColor(int color) {
        rightTv.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
