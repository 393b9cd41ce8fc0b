/*
 * Lets the user pick between two screen modes, default (1) and full screen (2), and persists the
 * choice. onCreate reads the value stored under isShowScreenChose into clickPos and highlights the
 * matching option. Tapping an option moves clickPos and the highlight together. Back cannot close
 * the dialog, so it ends through button4 or a direct dismiss call. The dismiss override writes
 * clickPos back and hands it to the callback.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScreenChooseDialog extends Dialog implements View.OnClickListener {
    private ImageView full_choose_icon;
    private ImageView default_choose_icon;
    private RelativeLayout full_screen_layout;
    private RelativeLayout default_screen_layout;
    /**
     * The selected mode: 1 for default, 2 for full screen. It stays 1 if dismiss runs before
     * onCreate has read the stored value.
     */
    private int clickPos = 1;
    private OnScreenChooseCallBack mScreenChooseCallBack;

    public interface OnScreenChooseCallBack {
        void screenChooseSuccess(int clickPos);
    }

    /**
     * Optional; when it is null the choice is only saved.
     */
    public void setOnDialogClickCallBack(OnScreenChooseCallBack callBack) {
        mScreenChooseCallBack = callBack;
    }

    public ScreenChooseDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.screen_choose_dialog_layout);
        // The back key won't close the dialog, so dismiss, and with it the save, is reached
        // through button4 or a direct call.
        setCancelable(false);
        default_screen_layout = (RelativeLayout) findViewById(com.i61.draw.live.R.id.default_screen_layout);
        default_choose_icon = (ImageView) findViewById(com.i61.draw.live.R.id.default_choose_icon);
        full_screen_layout = (RelativeLayout) findViewById(com.i61.draw.live.R.id.full_screen_layout);
        full_choose_icon = (ImageView) findViewById(com.i61.draw.live.R.id.full_choose_icon);
        default_screen_layout.setOnClickListener(this);
        full_screen_layout.setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.button4).setOnClickListener(this);
        /**
         * 1. 默认，2，全屏
         */
        int isShowScreenChoose = SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
        // 0 means nothing has been stored yet and falls back to default; a stored 2, or any other
        // value, highlights full screen instead.
        if (isShowScreenChoose == 0 || isShowScreenChoose == 1) {
            clickPos = 1;
            // Each branch sets all four backgrounds, so exactly one option looks pressed.
            default_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_press_bg);
            default_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_pressed);
            full_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_nor_bg);
            full_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_default);
        } else {
            clickPos = 2;
            default_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_nor_bg);
            default_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_default);
            full_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_press_bg);
            full_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_pressed);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // button4 only closes the dialog; the value is saved inside dismiss, not here.
        if (id == com.i61.draw.live.R.id.button4) {
            dismiss();
        } else if (id == com.i61.draw.live.R.id.default_screen_layout) {
            // Selecting an option only updates clickPos and the highlight; nothing is stored until
            // dismiss.
            clickPos = 1;
            default_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_press_bg);
            default_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_pressed);
            full_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_nor_bg);
            full_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_default);
        } else if (id == com.i61.draw.live.R.id.full_screen_layout) {
            clickPos = 2;
            default_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_nor_bg);
            default_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_default);
            full_screen_layout.setBackgroundResource(com.i61.draw.live.R.drawable.screen_choose_press_bg);
            full_choose_icon.setBackgroundResource(com.i61.draw.live.R.mipmap.icon_dialog_pressed);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Every dismiss call saves and notifies, including repeated calls. For example, with 2
        // stored, tapping default and then button4 stores 1 and the callback receives 1.
        super.dismiss();
        SharedPreferencesUtil.getInstance().putInt("isShowScreenChose", clickPos);
        if (mScreenChooseCallBack != null) {
            mScreenChooseCallBack.screenChooseSuccess(clickPos);
        }
    }
}
