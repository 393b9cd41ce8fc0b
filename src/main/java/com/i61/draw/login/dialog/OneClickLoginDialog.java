/*
 * Shows a full-screen loading animation during one-click login that the user cannot dismiss.
 * onCreate sets up the window and the back-key block, then starts the frame animation in initView.
 * The dismiss listener stops the animation, and onStart makes the window fill the screen with a
 * transparent background.
 */
package com.i61.draw.login.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.module.base.util.view.BaseDialogI61;

import org.jetbrains.annotations.NotNull;

public class OneClickLoginDialog extends BaseDialogI61 {
    /**
     * Kept in a field so the dismiss listener can stop the same animation that initView started.
     */
    private AnimationDrawable loading_imgBackground;

    public OneClickLoginDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    private void initView() {
        ImageView loading_img = findViewById(R.id.loading_img);
        //获取加载图片的动画背景
        loading_imgBackground = (AnimationDrawable) loading_img.getBackground();
        // AnimationDrawable.start does nothing while the animation is already running, so stopping
        // first makes it restart from the first frame.
        if (loading_imgBackground.isRunning()) {
            loading_imgBackground.stop();
        }
        loading_imgBackground.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout comes from com.i61.draw.live.R, while loading_img is looked up through the
        // imported com.i61.cms.R, so both resource sets must agree on that id.
        setContentView(com.i61.draw.live.R.layout.dialog_one_click_login);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming the back key keeps the dialog on screen until code calls dismiss.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The null check covers a dismiss that happens before initView has assigned the
                // animation.
                if (null != loading_imgBackground)
                    loading_imgBackground.stop();
            }
        });

        // Runs after the dismiss listener is set, so a started animation always has a stop path.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(p);
//        设置背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
