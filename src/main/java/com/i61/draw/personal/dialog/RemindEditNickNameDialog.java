/*
 * Shows a full-screen prompt with the student's avatar, asking the user to edit their nickname.
 * The avatar comes from `headUrl` through Glide, and a fixed drawable is shown if loading fails.
 * The close button calls `cancel` and the edit button calls `gotoEdit` on the optional callback;
 * both then dismiss the dialog. The callback field is read only at tap time, so
 * `setOnEditCallback` can be called before or after the dialog is shown.
 */
package com.i61.draw.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RemindEditNickNameDialog extends Dialog {
    private Context mContext;
    private String headUrl;

    public RemindEditNickNameDialog(@NonNull Context context, String headUrl) {
        super(context);
        mContext = context;
        this.headUrl = headUrl;
    }

    private void initView() {
        ImageView ivStudentHead = (ImageView) findViewById(R.id.iv_student_head);
        // The error drawable replaces the avatar when the Glide request fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_changenick);

        Glide.with(mContext)
                .load(headUrl)
                .apply(options)
                .into(ivStudentHead);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback is checked for null so the dialog still closes when no callback was
                // set. It is called before `dismiss`.
                if (onEditCallback != null) onEditCallback.cancel();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) findViewById(R.id.tv_edit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onEditCallback != null) onEditCallback.gotoEdit();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before `setContentView`, because window features can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remind_edit_nickname);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every `onStart`, so the full-screen size is applied each time the dialog is
        // shown. Both dimensions are set to `MATCH_PARENT`.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // A color of 0 is fully transparent. This removes the default dialog frame, so only the
        // layout's own drawing shows over the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private OnEditCallback onEditCallback;

    public interface OnEditCallback {
        void cancel();

        void gotoEdit();
    }

    public void setOnEditCallback(OnEditCallback onEditCallback) {
        this.onEditCallback = onEditCallback;
    }
}
