/*
 * Shows an artwork image in a cancelable dialog that closes on a tap on the image, the back key or
 * a touch outside it. setUrl loads a URL with Glide into the image view with rounded corners of
 * radius 10 pixels. showDialog shows the dialog and returns it so calls can be chained.
 */
package com.i61.draw.shareArtwork;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 作品显示对话框
 */
public class ImageDialog extends Dialog implements View.OnClickListener {

    private ImageView mImvImg, mImvClose;

    public interface OnClick {
        void onClick();
    }

    public ImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);// 空白处可返回
        setContentView(R.layout.dialog_image);

        mImvImg = (ImageView) findViewById(R.id.imv_img);
        // Only the image gets this listener, so it is the only view whose clicks reach onClick.
        mImvImg.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.imv_img) {
            ImageDialog.this.dismiss();
        }
        // Every click is reported to Sensors Data analytics, after the dismiss check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置图片
     */
    public void setUrl(String url) {
        // Glide's RoundedCorners takes the corner radius in pixels, so 10 does not scale with
        // screen density.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        // 通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(getContext()).load(url).apply(options).into(mImvImg);
    }

    /**
     * 展示对话框
     */
    public ImageDialog showDialog() {
        this.show();
        return ImageDialog.this;
    }
}
