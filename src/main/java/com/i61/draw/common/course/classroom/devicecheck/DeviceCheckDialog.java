/*
 * Hosts the device-check flow as one dialog whose middle area is swapped between CheckAction
 * strategies. startCheck installs the first action and shows the dialog. Each action then talks
 * back through DialogCheckActionCallback to change the title, move or hide the step indicator, or
 * end the flow. Success and failure write the pass flag to SharedPreferences. Success, failure and
 * skip are forwarded to the optional DeviceCheckResult listener. Failure also uploads a warning
 * tagged with the schedule id and leaves the dialog open.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.devicecheck.indicator.DeviceCheckIndicator;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.view.BaseDialogI61;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 设备检测流程
 */
@Keep
public class DeviceCheckDialog extends BaseDialogI61 implements DialogCheckActionCallback {
    public static final String KEY_SP_DEVICE_CHECK_PASS = "key_sp_device_check_pass";
    public static final String KEY_SP_CHECKED_COURSE_ID = "key_sp_checked_course_id";

    /**
     * 流程完成的回调，key_sp_device_check_pass 状态随之改变
     */
    @Keep
    public interface DeviceCheckResult {
        /**
         * 所有检测通过
         */
        void onDeviceCheckSuccess(boolean skip);

        /**
         * 检测失败
         */
        void onCheckFail(int errorCode, String errorMsg);

        /**
         * 跳过检测流程
         */
        void onDeviceCheckSkip();

        /**
         * 弹框dismiss
         */
        void onDismiss();

    }

    private ImageView closeBtn;
    private TextView title;
    private FrameLayout contentView;
    DeviceCheckIndicator deviceCheckIndicator;
    /**
     * Optional listener; every call to it is null-checked, so the flow runs without one.
     */
    DeviceCheckResult deviceCheckResult;
    private String TAG = "DeviceCheckDialog";
    /**
     * Sent with every failure warning upload so monitoring can tie the error to the class
     * schedule.
     */
    int roomUserScheduleId;
    SupplySdkBean supplySdkBean;


    public DeviceCheckDialog(int roomUserScheduleId,SupplySdkBean supplySdkBean, @NonNull Context context) {
        super(context, R.style.PopupDialog);
        this.roomUserScheduleId = roomUserScheduleId;
        this.supplySdkBean = supplySdkBean;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_device_check2);
        setCanceledOnTouchOutside(false);
        closeBtn = findViewById(R.id.close);
        title = findViewById(R.id.title);
        contentView = findViewById(R.id.content_view);
        deviceCheckIndicator = findViewById(R.id.indicator);
        // The close button only dismisses, so the caller hears about it through onDismiss alone,
        // with no success, fail or skip result.
        closeBtn.setOnClickListener(view -> {
            this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Fires on every dismissal, including close, success and skip, so onDismiss is not a sign
        // that the check failed.
        setOnDismissListener(dialog -> {
            if (deviceCheckResult != null) {
                deviceCheckResult.onDismiss();
            }
        });
    }

    private void setCheckAction(CheckAction checkAction) {
        // The callback is set before getContentView so that any notification the action sends
        // while building its view has a receiver.
        checkAction.setCheckActionCallback(this);
        // Clear the old step's view first so only the current action's view is shown.
        contentView.removeAllViews();
        contentView.addView(checkAction.getContentView(contentView));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs on each start, once the window exists, so the 80% width holds every time the
        // dialog is shown.
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow(); // 获取window对象

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Truncating cast, for example a 1081 px screen gives 1081 × 0.8 = 864.8, so the width is
        // 864.
        layoutParams.width = (int) (UiUtils.getScreenWidth() * 0.8);     //宽 = 屏宽 * 0.8
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //高 wrap_content
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onChangeIndicatorHide(boolean hide) {
        // GONE rather than INVISIBLE, so the hidden indicator also gives up its layout space.
        deviceCheckIndicator.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChangeIndicatorState(int currentState) {
        deviceCheckIndicator.setCurrentStep(currentState);
    }

    @Override
    public void onChangeTitle(String title) {
        this.title.setText(title);
    }

    public void setDeviceCheckResult(DeviceCheckResult deviceCheckResult) {
        this.deviceCheckResult = deviceCheckResult;
    }

    @Override
    public void onCheckSuccess(boolean skip) {
        // Success is the one result that both closes the dialog and sets the pass flag to true.
        dismiss();
        SharedPreferencesUtil.getInstance().putBoolean(KEY_SP_DEVICE_CHECK_PASS, true);
        if (deviceCheckResult != null) {
            deviceCheckResult.onDeviceCheckSuccess(skip);
        }
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCheckFail(int errorCode, String errorMsg) {
        // Failure keeps the dialog open so the current error step stays visible; it only reports,
        // notifies and clears the pass flag.
        MonitorUtil.getInstance().uploadWarn(errorCode, errorMsg, roomUserScheduleId);
        if (deviceCheckResult != null) {
            deviceCheckResult.onCheckFail(errorCode, errorMsg);
        }
        SharedPreferencesUtil.getInstance().putBoolean(KEY_SP_DEVICE_CHECK_PASS, false);
        LogUtil.error(TAG, "设备检测失败，errorCode：" + errorCode + ",errorMsg:" + errorMsg);
    }

    @Override
    public void onCheckSkip() {
        dismiss();
        if (deviceCheckResult != null) {
            deviceCheckResult.onDeviceCheckSkip();
        }
    }

    public void startCheck(boolean trial) {
        // The trial flag and SDK config go to the first step, which passes them down the chain.
        setCheckAction(new StartCheckAction(getContext(),supplySdkBean, trial));
        show();
    }
}
