/*
 * Two-button dialog with content text; the constructor inflates the layout returned by getLayout,
 * then fills and wires the left and right buttons. A click on either button calls the optional
 * listener's matching method and then always dismisses the dialog, with the analytics report last.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IosTipsDialog extends Dialog implements View.OnClickListener {

    TextView leftTv;
    TextView rightTv;
    ButtonClickListener buttonClickListener;

    public IosTipsDialog(@NonNull Context context, String left, String right, String contentText) {
        super(context, R.style.PopupDialog);
        // getLayout is overridable and called here during construction, so a subclass's layout
        // must also contain the left, right and content views, and its override cannot rely on the
        // subclass's own fields being set.
        setContentView(getLayout());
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
        if (buttonClickListener != null) {
            if (v.getId() == R.id.left) {
                buttonClickListener.onLeftClick();
            } else if (v.getId() == R.id.right) {
                buttonClickListener.onRightClick();
            }
        }
        // Runs whether or not a listener is set, so either button always closes the dialog.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Takes a resolved colour value, not a resource id; returns this for chaining.
     */
    public IosTipsDialog setLeftTextColor(@ColorInt int color) {
        leftTv.setTextColor(color);
        return this;
    }

    public IosTipsDialog setRightTextColor(@ColorInt int color) {
        rightTv.setTextColor(color);
        return this;
    }

    int getLayout() {
        return R.layout.ios_tips_dialog;
    }

    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
