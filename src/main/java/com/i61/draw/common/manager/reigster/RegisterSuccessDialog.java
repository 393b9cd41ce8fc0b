/*
 * Shows a full-screen dialog that cannot be cancelled and loads one image from a URL with Glide as
 * a tappable gift picture beside a close button. onCreate inflates the layout, binds both views to
 * this click handler, logs an exposure event and installs a dismiss listener, and only then starts
 * the image load. onStart stretches the window to screen size. A tap on either view dismisses the
 * dialog and logs a click event with a button name; the picture tap also calls back to the caller
 * through OnClickPickListener.
 */
package com.i61.draw.common.manager.reigster;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.cms.R;
import com.i61.module.base.util.UiUtils;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RegisterSuccessDialog extends Dialog implements View.OnClickListener {

    private String picUrl;

    private static final String TAG = "AdvDialog";
    private View mCloseView;
    private ImageView mImageView;

    /**
     * Optional caller hooks; every use checks for null, so passing null simply drops the
     * callbacks.
     */
    private OnClickPickListener onClickPickListener;

    public RegisterSuccessDialog(@NonNull Context context, String picUrl, OnClickPickListener onClickPickListener) {
        super(context, R.style.AdvDialog);
        this.picUrl = picUrl;
        this.onClickPickListener = onClickPickListener;
    }

    /**
     * Loads picUrl into mImageView, so it can only run after onCreate has looked up the views. The
     * timeout of 30 seconds is passed to Glide as 30000 milliseconds.
     */
    private void calculateHeightAndWidth() {
        Log.i(TAG, "picUrl = " + picUrl);
        RequestOptions options = new RequestOptions()
                .placeholder(com.i61.draw.live.R.mipmap.adv_loading) //图片加载出来前，显示的图片
                .fallback(com.i61.draw.live.R.mipmap.adv_load_failed) //url为空的时候,显示的图片
                .error(com.i61.draw.live.R.mipmap.adv_load_failed)//图片加载失败后，显示的图片
                .timeout((int) TimeUnit.SECONDS.toMillis(30));
        Glide.with(getContext())
                .load(picUrl)
                .apply(options)
                .into(mImageView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Views are matched by identity; any other view only reaches the Sensors tracking call at
        // the end.
        if (view == mImageView) {
            // Dismissing also fires the dismiss listener set in onCreate, so a picture tap gives
            // the caller onDismiss as well as onClickPic.
            dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("button_name", "领取");
            StatisticManager.Companion.getInstance().trackEvent("new_register_gift_click", map);
            if (onClickPickListener != null) {
                onClickPickListener.onClickPic();
            }
        }  else if (view == mCloseView) {
            dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("button_name", "关闭");
            StatisticManager.Companion.getInstance().trackEvent("new_register_gift_click", map);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.register_success_dialog_layout);
        setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside touches do not close the dialog, which
        // leaves the two buttons as the only ways out.
        setCancelable(false);
        mCloseView = findViewById(com.i61.draw.live.R.id.close_btn);
        mImageView = findViewById(com.i61.draw.live.R.id.img_adv);

        mCloseView.setOnClickListener(this);
        mImageView.setOnClickListener(this);

        StatisticManager.Companion.getInstance().trackEvent("new_register_gift_exposure");

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onClickPickListener != null) {
                    onClickPickListener.onDismiss();
                }
            }
        });

        calculateHeightAndWidth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        //设置dialog的大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height are reset to the full screen on every start, overriding the size the
        // dialog style would give.
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = UiUtils.getScreenHeight();
        window.setAttributes(layoutParams);
    }

    public interface OnClickPickListener {
        void onClickPic();

        void onDismiss();
    }
}
