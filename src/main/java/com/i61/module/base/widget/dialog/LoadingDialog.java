/*
 * Shows a loading popup with a caption and a frame animation that neither the back key nor an
 * outside touch can close. The constructor only stores the caption. onCreate, which runs when the
 * dialog is first shown, applies the caption and starts the animation.
 */
package com.i61.module.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.module.base.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable loading_imgBackground;
    private TextView loading_text;
    private String loadingStr;

    public LoadingDialog(@NonNull Context context, String title) {
        super(context, R.style.PopupDialog);
        this.loadingStr = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress);
        // The window attributes are read, changed and written back with setAttributes, so the new
        // width and height take effect.
        Window window = this.getWindow();
        window.setGravity(17);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -2;
        params.height = -2;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(false);
        // The caller must dismiss the dialog explicitly, since no user gesture closes it.
        this.setCancelable(false);
        this.loading_text = this.findViewById(R.id.loading_text);
        this.loading_text.setText(this.loadingStr);
        ImageView loading_img = this.findViewById(R.id.loading_img);
        this.loading_imgBackground = (AnimationDrawable) loading_img.getBackground();
        // AnimationDrawable.start() does nothing on a running animation, so stopping it first
        // makes the animation restart from its first frame.
        if (this.loading_imgBackground.isRunning()) {
            this.loading_imgBackground.stop();
        }

        this.loading_imgBackground.start();
    }
}
