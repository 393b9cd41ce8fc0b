/*
 * A dialog showing a permission tip and a settings button. The caller builds it with builder, can
 * replace the tip text, sets a listener, then calls showDialog. Tapping the settings button only
 * forwards to the listener and does not dismiss the dialog.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;

@Keep
public class PermissionDialog extends Dialog implements View.OnClickListener {

    private TextView btnSetting;
    private TextView contentTipsTv;
    private OnClick listener;

    @Keep
    public interface OnClick {
        void onClick();
    }

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // Back presses and outside taps both close the dialog, so the listener may never be
        // called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_permission);

        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        contentTipsTv = findViewById(R.id.content_tips);

    }

    public static PermissionDialog builder(Context ctx, int themeResId) {
        return new PermissionDialog(ctx, themeResId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            // setListener must have been called before the settings button is tapped, because the
            // listener is invoked without a check.
            listener.onClick();
        }
    }

    public PermissionDialog setContentTips(String tips) {
        // An empty or null tip leaves the layout's default text in place.
        if (!TextUtils.isEmpty(tips)) {
            contentTipsTv.setText(tips);
        }
        return this;
    }

    public void setListener(OnClick listener) {
        this.listener = listener;
    }

    public PermissionDialog showDialog() {
        show();
        return this;
    }
}
