/*
 * Final confirmation screen for account cancellation: the apply button acts only while the
 * agreement checkbox is ticked, and then asks the presenter whether cancellation may go ahead. The
 * answer arrives in onIsCancelAccount, which opens the tips dialog when the server asks for a
 * pop-up and the confirm dialog otherwise. Confirming sends the cancel request, and its outcome
 * comes back through onCancelAccountResult. Success opens the visitor screen and deletes the
 * stored user info, while giving up in either dialog closes this screen and the cancel-account
 * screen.
 */
package com.i61.draw.personal.setting.cancelaccount.confirm;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.setting.IsCancelAccountResponse;
import com.i61.draw.live.R;
import com.i61.draw.main.VisitorActivity;
import com.i61.draw.personal.setting.cancelaccount.CancelAccountActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmCancelAccountActivity extends BaseActivity<ConfirmCancelAccountPresenter>
        implements ConfirmCancelAccountContract.View {

    private TextView applyBtn;
    private CheckBox privacyCheckBox;

    @Override
    protected void initData() {
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_confirm_cancel_account,
                null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title));
        // Colors the warning phrase in content2 once, when the view is built.
        setTipsColor();

        findViewById(R.id.tvw_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        applyBtn = findViewById(R.id.apply_cancel_account_btn);
        privacyCheckBox = findViewById(R.id.check_agreement_btn);
        // Only swaps the button background between red and grey; whether a tap does anything is
        // checked again in the click listener below.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    applyBtn.setBackground(getResources().getDrawable(R.drawable.apply_cancel_account_red_bg));
                } else {
                    applyBtn.setBackground(getResources().getDrawable(R.drawable.apply_cancel_account_grey_bg));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        applyBtn.setClickable(false);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The checkbox state is the real gate: taps while it is unticked are tracked but
                // send no request.
                if (privacyCheckBox.isChecked()) {
                    mPresenter.getIsCancelAccount();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The presenter is created after the listeners are wired; they read mPresenter only when
        // tapped, by which time it is set.
        mPresenter = new ConfirmCancelAccountPresenter(this);
    }

    @Override
    public void onCancelAccountResult(boolean result) {
        // Hides the loading dialog shown in onConfirm on both paths, since the presenter reports a
        // network failure as false.
        hideLoadingDialog();

        if (result) {
            goToLogin();
        } else {
            ToastUtils.show("注销失败！");
        }
    }

    @Override
    public void onIsCancelAccount(final IsCancelAccountResponse.IsCancelAccountData data) {
        // isPop picks the dialog: true shows the server text and phone in CancelAccountTipsDialog,
        // false asks for a final confirmation in ConfirmCancelAccountDialog.
        if (data.isPop()) {
            CancelAccountTipsDialog cancelAccountTipsDialog = new CancelAccountTipsDialog(ConfirmCancelAccountActivity.this, data.getPopDoc(), data.getCustomerServicePhone());
            cancelAccountTipsDialog.setCancelAccountDialogClickListener(new CancelAccountTipsDialog.CancelAccountDialogClickListener() {
                @Override
                public void onConcatService() {
                    // Reports the contact request to the server before opening the dialer; the
                    // report's result is not awaited.
                    mPresenter.sendCustomerService();
                    // Dials the customerServicePhone shown in the dialog, or the fixed number when
                    // the server sent none.
                    String servicePhone = TextUtils.isEmpty(data.getCustomerServicePhone()) ? "4000000000" : data.getCustomerServicePhone();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                    // ACTION_DIAL only fills in the number for the user to call; the catch covers
                    // devices with no app to handle it and shows a message instead of crashing.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        showMessage("请在具有通话功能的手机或平板上使用本通话功能");
                    }

                }

                @Override
                public void onGiveUp() {
                    // Closes this screen and the CancelAccountActivity that led here, so giving up
                    // leaves the whole cancel flow.
                    ActivityManager.getInstance(ConfirmCancelAccountActivity.this.mApplication).killActivity(ConfirmCancelAccountActivity.class);
                    ActivityManager.getInstance(ConfirmCancelAccountActivity.this.mApplication).killActivity(CancelAccountActivity.class);
                }
            });
            cancelAccountTipsDialog.show();
        } else {
            ConfirmCancelAccountDialog confirmCancelAccountDialog = new ConfirmCancelAccountDialog(ConfirmCancelAccountActivity.this);
            confirmCancelAccountDialog.setConfirmCancelAccountClickListener(new ConfirmCancelAccountDialog.ConfirmCancelAccountClickListener() {
                @Override
                public void onConfirm() {
                    // The loading dialog stays up until onCancelAccountResult hides it.
                    showLoadingDialog("正在注销...");
                    mPresenter.cancelAccount();
                }

                @Override
                public void onGiveUp() {
                    // Same exit as the give-up in the tips dialog.
                    ActivityManager.getInstance(ConfirmCancelAccountActivity.this.mApplication).killActivity(ConfirmCancelAccountActivity.class);
                    ActivityManager.getInstance(ConfirmCancelAccountActivity.this.mApplication).killActivity(CancelAccountActivity.class);
                }

            });
            confirmCancelAccountDialog.show();
        }
    }

    /**
     * Starts the visitor screen first, then asks ActivityManager to close every other activity
     * except VisitorActivity, and only then deletes the stored user info.
     */
    private void goToLogin() {
        ToastUtils.show("注销成功");
        Intent intent = new Intent(this, VisitorActivity.class);
        startActivity(intent);
        //杀死自己和我的界面
        ActivityManager.getInstance(mApplication).killAllButOne(VisitorActivity.class);
        UserInfoManager.getInstance().deleteUserInfo();
    }

    private void setTipsColor() {
        TextView content2 = findViewById(R.id.content2);
        String text = content2.getText().toString();
        // The layout text must contain this phrase, because indexOf returns -1 when it is absent.
        // Example: with the phrase at index 8, characters 8 up to 14 turn red, since the phrase is
        // six characters long.
        int startIndex = text.indexOf("永久无法找回");
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        textSpan.append(text);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after the phrase would also
        // turn red, but text inserted before it would not.
        textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#F64141")),startIndex,startIndex + "永久无法找回".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content2.setText(textSpan);
    }
}
