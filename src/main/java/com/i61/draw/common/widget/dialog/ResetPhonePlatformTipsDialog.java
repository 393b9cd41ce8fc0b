/*
 * A confirm/cancel prompt dialog whose body text can carry one bold red highlighted phrase and an
 * optional image loaded from a URL. Every constructor runs init, which inflates the layout and
 * binds the text and image views that the setContent overloads later write into. Either button
 * reports to the ButtonListener if one is set, and then dismisses the dialog. Callers therefore
 * set the listener and the content before showing it.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.i61.cms.R;
import com.i61.module.base.util.RegexUtils;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.widget.TextViewClickSpan;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetPhonePlatformTipsDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "ResetPhonePlatformTipsDialog";
    /**
     * Package-private and may stay null; in that case a button tap only dismisses the dialog.
     */
    ButtonListener buttonListener;
    private TextView contentTv;
    private ImageView contentImg;

    public ResetPhonePlatformTipsDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }

    void init()
    {
        setContentView(com.i61.draw.live.R.layout.dialog_reset_phone_platform_tips);
        // Outside touches are ignored, so the dialog closes through the buttons or, unless built
        // as non-cancelable, through the back key.
        setCanceledOnTouchOutside(false);
        contentTv=findViewById(com.i61.draw.live.R.id.reset_tips);
        contentImg=findViewById(com.i61.draw.live.R.id.reset_img);

        //cancel
        findViewById(com.i61.draw.live.R.id.cancel).setOnClickListener(this);

        //confirm
        findViewById(com.i61.draw.live.R.id.confirm).setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        // The listener runs before dismiss, so it sees the dialog still showing; with no listener
        // the tap just closes the dialog.
        if(buttonListener != null)
        {
            int id = view.getId();
            if (id == com.i61.draw.live.R.id.cancel) {
                buttonListener.onCancel();

            } else if (id == com.i61.draw.live.R.id.confirm) {
                buttonListener.onConfirm();

            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    protected void resetCurrentDialogSize()
    {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated to int, while the height follows the
        // content; e.g. a 1080 px screen gives 864 px.
        int width = (int) (UiUtils.getScreenWidth()*0.8);

        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //set the attributes to the window again
        window.setAttributes(params);
    }

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setContent(String content) {
        // Null or empty text leaves in place whatever the layout or an earlier call already set.
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
    }
    
    /**
     * Unlike the String overload, this has no empty check and applies the builder as given.
     */
    public void setContent(SpannableStringBuilder ssb) {
        contentTv.setText(ssb);
    }

    public ResetPhonePlatformTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setContent(@Nullable String content, @Nullable String highLightStr, @Nullable String imageUrl)
    {
        try {
            // Builds a bold span for highLightStr in the opaque ARGB colour FFE41E3C, then lets
            // TextViewClickSpan.setTextHighLightWithClick apply it to content inside contentTv.
            TextViewClickSpan mColorSpan = new TextViewClickSpan(null,highLightStr, Color.parseColor("#FFE41E3C"),false);
            mColorSpan.setBold(true);

            TextViewClickSpan.setTextHighLightWithClick(contentTv, content, mColorSpan);

            //load image
            if(RegexUtils.isURL(imageUrl)) {
                Glide.with(getContext())
                        .load(imageUrl)
                        .fitCenter()
                        .into(contentImg);


            }
        }catch (Exception e)
        {
            // Any exception from building the span or starting the load is logged with its message
            // and swallowed, so the dialog can still be shown with whatever was already set.
            LogUtil.error(TAG, "set TextViewClickSpan failed: "+e.getMessage());
        }
    }

    public ResetPhonePlatformTipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

}
