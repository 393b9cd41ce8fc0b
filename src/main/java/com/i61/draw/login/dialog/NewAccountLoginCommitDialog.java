/*
 * Asks someone signing in with an unregistered phone number whether to register or just log in,
 * and shows a masked number and an optional image. The constructor masks the number, onCreate
 * builds a full-screen dialog that cannot be cancelled, and initView wires the buttons to
 * OnNewAccountCallback. A checkbox toggles the gift option: it updates isSelectGetFree, the
 * register button label and the tip text, and the register tap reports that choice to analytics.
 * Either button closes the dialog, whether or not a callback was set.
 */
package com.i61.draw.login.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.i61.draw.live.R;
import com.i61.module.base.util.view.BaseDialogI61;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NewAccountLoginCommitDialog extends BaseDialogI61 {
    private String phoneNum;
    private Context mContext;
    /**
     * Starts true, so a register tap with the box never toggled is tracked as register-and-claim.
     */
    private boolean isSelectGetFree = true;
    private OnNewAccountCallback onNewAccountCallback;
    private String purchasedImgUrl;

    public NewAccountLoginCommitDialog(@NonNull Context context, String phoneNum, String purchasedImgUrl) {
        super(context);
        mContext = context;
        this.phoneNum = phoneNum;
        this.purchasedImgUrl = purchasedImgUrl;
        // Keeps the first three digits and everything from index 7 on, e.g. 13812345678 becomes
        // 138****5678; shorter or empty numbers are shown unmasked.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11)
            this.phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    private void initView() {
        // The image is only loaded when a non-empty URL was given; otherwise the layout's own
        // background stays.
        if (purchasedImgUrl != null && !purchasedImgUrl.isEmpty()) {
            ImageView imageView = findViewById(R.id.iv_bg_free);
            Glide.with(mContext).load(purchasedImgUrl).into(imageView);
        }
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(phoneNum);
        TextView tvLogin = findViewById(R.id.tv_login);
        // The login choice is tracked as not registering, but only when a callback is set; the
        // dialog closes either way.
        tvLogin.setOnClickListener((v) -> {
            if (onNewAccountCallback != null) {
                onNewAccountCallback.onLogin();
                StatisticManager.Companion.getInstance().trackCommitRegistOperate("不注册");
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener((v) -> {
            if (onNewAccountCallback != null) {
                onNewAccountCallback.onRegister();
                // The register event label follows the checkbox state at the moment of the tap.
                StatisticManager.Companion.getInstance().trackCommitRegistOperate(isSelectGetFree?"注册并领取":"注册");
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView tvTipTwo = findViewById(R.id.tv_tip_two);

        CheckBox checkGetFree = findViewById(R.id.check_get_free);
        // Keeps the field, the button label and the tip in step, and tracks each check and
        // uncheck.
        checkGetFree.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {
            isSelectGetFree = b;
            StatisticManager.Companion.getInstance().trackCommitRegistOperate(b?"勾选":"取消勾选");
            tvRegister.setText(b?"注册并领取礼包":"注册");
            tvTipTwo.setText(b?"是否确认注册并领取礼包":"是否确认注册");
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        });
    }

    public boolean isSelectGetFree() {
        return isSelectGetFree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_account_login_commit);
        // Together with the key listener below, this stops back presses and outside taps from
        // closing the dialog, so only the two buttons can end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key so the system does not dismiss the dialog.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Must run after setContentView, because findViewById needs the inflated layout.
        initView();
        // Logs one display event each time the dialog is created.
        StatisticManager.Companion.getInstance().trackCommitRegist();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, stretching the window to full screen with a transparent background
        // so only the layout's own drawing is visible.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(p);
//        设置背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnNewAccountCallback(OnNewAccountCallback onNewAccountCallback) {
        this.onNewAccountCallback = onNewAccountCallback;
    }

    /**
     * Only one of the two methods is called per showing, just before the dialog dismisses itself.
     */
    public interface OnNewAccountCallback {
        void onLogin();

        void onRegister();
    }
}
