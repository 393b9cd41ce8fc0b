/*
 * Settings screen. initView finds the rows and sets their starting states, initListener wires
 * them, and onClick routes taps to other screens, web pages, a logout confirmation dialog or a log
 * upload. initData creates SettingPresenter and asks it for the cloud-agent switch and the config;
 * the presenter answers through onAgoraCloudAgentSwitch and onCheckConfig, and either answer can
 * reveal the hidden cloud-agent row. The eye-protection switch animates the eye-care overlay and
 * stores the choice in DLConstant and SharedPreferences, while the cloud-agent switch only stores
 * its state under Agora_Cloud_Agent_Switch_Key. Taps are reported to the Sensors Data tracker, and
 * getTrackProperties and getScreenUrl name the page for it.
 */
package com.i61.draw.personal.setting;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.personal.about.AboutActivity;
import com.i61.draw.personal.setting.cancelaccount.CancelAccountActivity;
import com.i61.draw.personal.setting.changeaccount.ChangeAccountActivity;
import com.i61.draw.personal.setting.changepassword.ChangePasswordActivity;
import com.i61.draw.personal.setting.parentalsupervision.ParentalSuperVisionActivity;
import com.i61.draw.personal.setting.privacy.PrivacyActivity;
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.base.DLConstant;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.EyeCareColorUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.widget.dialog.InteractiveDialog;
import com.i61.module.log.LogManager;
import com.i61.module.log.LogUtil;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity<SettingContract.Presenter>
        implements SettingContract.View, View.OnClickListener, ScreenAutoTracker {

    private final String TAG = "SettingActivity";

    private View mTitleView;
    private TextView mTvwLogout;
    private TextView mTvwResetPwd;

    private TextView mTvwNetworkTest;
    private TextView mTvwTitle;
    private TextView mTvwBack;
    private TextView mTvwResetPhone;
    private TextView mTvmPrivacy;
    private TextView mTvmPrivacyInfoList;
    private TextView mTvmPrivacyThirdInfoList;
    private TextView mTvwVersion;

    private TextView mTvPrentalSupervision;
    private TextView uploadLog;

    private SwitchCompat mSmIsOpenEyeProtect;
    private RelativeLayout agora_cloud_agent_switch_layout;
    private SwitchCompat agoraCloudSwitch;
    private TextView changeAccount;

    /**
     * Preference key for the cloud-agent switch. initView reads it to set the switch, and the
     * switch listener writes it.
     */
    public static String Agora_Cloud_Agent_Switch_Key = "agora_cloud_agent_switch_key";

    /**
     * Animates the background of view from startColor to endColor over 300 ms. ofInt supplies only
     * the end values, and the evaluator set below computes each in-between color; for example,
     * halfway from 0 (fully transparent) to a filter color, each ARGB channel sits at its
     * midpoint.
     */
    private void colorAnimator(int startColor, int endColor, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(startColor, endColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  //监听属性动画
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 插值器走到哪，获取当前的值
                int curValue = (int) animation.getAnimatedValue();
                view.setBackgroundColor(curValue);
            }
        });
        // 这个插值器这个要注意不能省，不然变化范围大的颜色可能会突变
        // 动画的逻辑还是执行到当前进度再设置颜色，当进度变化范围小，不明显，变化范围大就明显出现断开了
        animator.setDuration(300);
        animator.setEvaluator(new ArgbEvaluator()); //用来计算颜色的
        animator.start();
    }

    @Override
    public void closeEye() {
        // Fades the overlay from the level-15 filter color to transparent; openEye runs the same
        // animation in reverse.
        colorAnimator(EyeCareColorUtil.getFilterColor(15), 0, eyeCareView);
    }

    /**
     * Page properties for the analytics tracker; the screen name matches the value returned by
     * getScreenUrl.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$screen_name", "setting_page");
        properties.put("$title", "设置页");
        return properties;
    }

    @Override
    public void openEye() {
        colorAnimator(0, EyeCareColorUtil.getFilterColor(15), eyeCareView);
    }


    @Override
    protected void initData() {
        // The presenter is created here, and its two requests each call back into a view method
        // that may show the cloud-agent row.
        mPresenter = new SettingPresenter(this, this);
        mPresenter.getAgoraCloudAgentSwitch();
        mPresenter.checkConfig();
    }

    @Override
    protected void initListener() {
        // Uses the views found in initView, so this must run after initView.
        mTvwLogout.setOnClickListener(this);
        mTvwBack.setOnClickListener(this);
        mTvwNetworkTest.setOnClickListener(this);
        mTvwResetPwd.setOnClickListener(this);
        mTvwResetPhone.setOnClickListener(this);
        mTvmPrivacy.setOnClickListener(this);
        mTvmPrivacyInfoList.setOnClickListener(this);
        mTvmPrivacyThirdInfoList.setOnClickListener(this);
        mTvwVersion.setOnClickListener(this);
        mTvPrentalSupervision.setOnClickListener(this);
        uploadLog.setOnClickListener(this);
        changeAccount.setOnClickListener(this);
        mSmIsOpenEyeProtect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a real touch animates and saves the change, so programmatic setChecked calls do
            // neither; the click is tracked in both cases.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    openEye();
                } else {
                    closeEye();
                }
                // Updates the in-memory flag and the stored preference together; initView reads
                // the in-memory flag to set the switch on the next visit.
                DLConstant.IS_EYE_CARE_OPEN = isChecked;
                SharedPreferencesUtil.getInstance().putBoolean(DLConstant.IS_OPEN_EYE_PROTECTION_MODE, isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        agoraCloudSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.i(TAG, "云代理开关：isCHeck--" + isChecked);
            // Unlike the eye switch, there is no pressed check here, so any change to the switch
            // state is stored.
            SharedPreferencesUtil.getInstance().putBoolean(Agora_Cloud_Agent_Switch_Key, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected View initRootView() {
        // Inflates with no parent, so the layout's root is not attached here.
        return LayoutInflater.from(this).inflate(R.layout.activity_settings, null, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.view_title);
        mTvwLogout = findViewById(R.id.setting_out_login);
        mTvwResetPwd = findViewById(R.id.setting_modify_password_btn);
        mTvwNetworkTest = findViewById(R.id.setting_test_network_btn);
        mTvwTitle = findViewById(R.id.tvw_title);
        mTvwBack = findViewById(R.id.tvw_back);
        mTvwResetPhone = findViewById(R.id.setting_modify_phone_btn);
        mTvmPrivacy = findViewById(R.id.setting_privacy_btn);
        mTvmPrivacyInfoList = findViewById(R.id.setting_info_list);
        mTvmPrivacyThirdInfoList = findViewById(R.id.setting_third_info_list);
        mTvwVersion = findViewById(R.id.setting_about_version_btn);
        mTvPrentalSupervision = findViewById(R.id.setting_prental_supervision_btn);
        uploadLog = findViewById(R.id.setting_upload_log_btn);
        changeAccount = findViewById(R.id.setting_change_account_btn);
        mSmIsOpenEyeProtect = findViewById(R.id.setting_eye_protection_switch_btn);
        // Reflects the current eye-care state before the change listener is installed.
        mSmIsOpenEyeProtect.setChecked(DLConstant.IS_EYE_CARE_OPEN);
        agora_cloud_agent_switch_layout = findViewById(R.id.agora_cloud_agent_switch_layout);
        agoraCloudSwitch = findViewById(R.id.agora_cloud_agent_switch);
        // The switch starts off unless a stored preference says otherwise.
        agoraCloudSwitch.setChecked(SharedPreferencesUtil.getInstance().getBoolean(Agora_Cloud_Agent_Switch_Key, false));
        initStatisticEvent();
        mTvwTitle.setText("设置");
        // The cancel-account row is the only click target wired here instead of in initListener.
        findViewById(R.id.cancel_account_layout).setOnClickListener(this);
        //标题考虑刘海的问题
        mImmersionBar
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarEnable(false)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
        // Because the status bar is made transparent and the window does not fit system windows,
        // this pads the title view so it clears the status bar.
        ImmersionBar.setTitleBar(SettingActivity.this, mTitleView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the version case uses this variable; the other cases build their Intent inline.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.setting_out_login:
                //退出登录
                InteractiveDialog.builder(getContext(), com.i61.cms.R.style.PopupDialog)
                        .setCancel(true, "取消")
                        .setConfirm(true, "确定")
                        .setContent("真的要退出登录吗?")
                        .setTitle(false, null)
                        .setListener((dialog, confirm) -> {
                            // Only a confirm dismisses the dialog here and calls logout.
                            if (confirm) {
                                dialog.dismiss();
                                mPresenter.logout();
                            }
                        }).show();
                break;
            //隐私
            case R.id.setting_privacy_btn:
                launchActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.setting_info_list:
                CommonWebInterfaceKt.launchNormalH5Page(this,
                        "https://www.paint-app.example/app/personal-info-collection-check.html", "个人信息收集清单");
                break;
            case R.id.setting_third_info_list:
                CommonWebInterfaceKt.launchNormalH5Page(this,
                        "https://www.paint-app.example/app/list-of-third-party-info.html", "第三方信息共享清单");
                break;
            //返回
            case R.id.tvw_back:
                // Going back closes this activity through ActivityManager, the same call
                // killMyself makes.
                ActivityManager.getInstance(mApplication).killActivity(this.getClass());
                break;
            //修改密码
            case R.id.setting_modify_password_btn:
                launchActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            //修改手机号
            case R.id.setting_modify_phone_btn:
                launchActivity(new Intent(this, ResetPhoneActivity.class));
                break;
            case R.id.setting_test_network_btn:
                // Needs a logged-in user. The page address is built with the user id, device id
                // and access token as query values, and the button's own text becomes the page
                // title. Without a user the tap only gets tracked.
                if (UserInfoManager.getInstance().getUserInfo() != null) {
                    CommonWebInterfaceKt.launchNormalH5Page(this,
                            String.format("%s?plaform=Android&userId=%s&deviceId=%s&token=%s",
                                    "https://static.paint-info.example/live-h5/#/networkTest",
                                    UserInfoManager.getInstance().getUserInfo().getUid(),
                                    DeviceIdUtil.getDeviceId(),
                                    UserInfoManager.getInstance().getUserInfo().getAccessToken()),
                            mTvwNetworkTest.getText().toString());
                }
                break;
            case R.id.setting_about_version_btn:
                intent = new Intent(this, AboutActivity.class);
                launchActivity(intent);
                break;

            case R.id.setting_prental_supervision_btn:
                // Starts the screen directly rather than through launchActivity, as the
                // change-account and cancel-account cases also do.
                startActivity(new Intent(this, ParentalSuperVisionActivity.class));
                break;
            case R.id.setting_upload_log_btn:
                //检查用户是否已经登录
                if(UserInfoManager.getInstance().getUserInfo()==null){
                    // Tracks the tap before the early return, because return skips the tracking
                    // call at the end of the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;//未登录不可以上传日志
                }
                // The loading dialog is closed in both upload callbacks, so it never stays open
                // after the upload ends.
                showLoadingDialog("日志上传中");
                LogManager.getInstance().uploadLog(new ILogCallBack<Void>() {
                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        hideLoadingDialog();
                        ToastUtils.show("日志上传失败，请重试");
                        LogUtil.error(TAG, "日志上传失败"+",errorCode:"+errorCode+";errorMsg:"+errorMsg);
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        hideLoadingDialog();
                        ToastUtils.show("日志上传成功");
                    }
                });
                break;
            case R.id.setting_change_account_btn:
                startActivity(new Intent(this, ChangeAccountActivity.class));
                break;
            case R.id.cancel_account_layout:
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
        }
        // Each case that ends with break reaches this line, so those taps are tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tags each row with a label for the statistics module; views not listed here carry no label.
     */
    private void initStatisticEvent() {
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvwNetworkTest, "设置-测网速");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvwResetPwd, "设置-修改密码");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvwResetPhone, "设置-更换手机号");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvmPrivacy, "设置-隐私");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvwVersion, "设置-关于版本");
        StatisticManager.Companion.getInstance().setTrackViewContent(uploadLog, "设置-上传日志");
        StatisticManager.Companion.getInstance().setTrackViewContent(changeAccount, "设置-切换账号");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvwLogout, "设置-退出登录");
        StatisticManager.Companion.getInstance().setTrackViewContent(mTvPrentalSupervision, "设置-家长监管");
    }


    @Override
    public void launchActivity(Intent intent) {
        ActivityManager.getInstance(mApplication).startActivity(intent);
    }

    @Override
    public void killMyself() {
        ActivityManager.getInstance(mApplication).killActivity(this.getClass());
    }

    /**
     * Can only show the row; a false answer never hides it, so a true from either presenter
     * callback is enough to reveal it.
     */
    private void isOpenCloud(boolean CloudAgent) {
        if (CloudAgent) {
            agora_cloud_agent_switch_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckConfig(boolean checkConfig) {
        isOpenCloud(checkConfig);
    }

    @Override
    public void onAgoraCloudAgentSwitch(boolean cloudAgentSwitch) {
        isOpenCloud(cloudAgentSwitch);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenUrl() {
        // Matches the screen name in getTrackProperties.
        return "setting_page";
    }
}
