/*
 * Handles the first step of cancelling an account: it shows the stored account, requests a
 * verification code for it and submits the entered code. A code request disables its button until
 * the presenter answers. Success starts a 60-second countdown on that button, code 4011 opens a
 * puzzle dialog whose pass token retries the request, and any other failure shows the server
 * message. The verify button is enabled only while the input is non-empty. A positive verification
 * opens the confirm screen, and otherwise an error tip appears that the next edit hides.
 */
package com.i61.draw.personal.setting.cancelaccount;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.util.PhoneNumberUtil;
import com.i61.draw.common.widget.CommonToast;
import com.i61.draw.live.R;
import com.i61.draw.login.verfication.BlockPuzzleDialog;
import com.i61.draw.personal.setting.cancelaccount.confirm.ConfirmCancelAccountActivity;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.RxTimerUtil;
import com.i61.module.base.util.UiUtils;

public class CancelAccountActivity extends BaseActivity<CancelAccountPresenter>
        implements CancelAccountContract.View,View.OnClickListener {

    private TextView authCodeErrorTips;
    private EditText authCodeEt;
    private TextView verifyAccountBtn;
    /**
     * Seconds left in the resend countdown. It is reset to 60 on each successful send and lowered
     * by one on each timer tick.
     */
    private int countDownTime = 60;

    /**
     * Account and area code of the stored user. They stay empty strings when no user is stored and
     * are sent as they are in both requests.
     */
    String phone = "";
    String telAreaCode = "";

    /**
     * One timer is reused for every countdown and cancelled before each new interval, in failure
     * handling and in onDestroy.
     */
    RxTimerUtil rxTimerUtil;

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_cancel_account, null);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title));
        findViewById(R.id.tvw_back).setOnClickListener(this);
        verifyAccountBtn = findViewById(R.id.verify_account);
        verifyAccountBtn.setOnClickListener(this);
        authCodeErrorTips = findViewById(R.id.verification_code_error_tips);

        if(UserInfoManager.getInstance().getUserInfo()!=null) {
            phone = UserInfoManager.getInstance().getUserInfo().getAccount();
            telAreaCode = UserInfoManager.getInstance().getUserInfo().getTelAreaCode();
        }

        ((TextView) findViewById(R.id.current_account)).setText("当前账号："+ PhoneNumberUtil.Companion.formatPhoneNum(phone));

        // The code button's id comes from another module's R class, and onClick compares against
        // that same id.
        getAuthBtn = findViewById(com.i61.cms.R.id.get_verification_code);
        getAuthBtn.setOnClickListener(this);
        authCodeEt = findViewById(R.id.verification_code);
        authCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides a previous "wrong code" tip.
                if (authCodeErrorTips != null) {
                    authCodeErrorTips.setVisibility(View.INVISIBLE);
                }
                // Typing "1" makes the verify button clickable with the active background, and
                // deleting back to empty greys it out and disables it again.
                if (s.toString().length() >= 1) {
                    verifyAccountBtn.setClickable(true);
                    verifyAccountBtn.setBackground(getResources().getDrawable(R.drawable.verify_account_btn_bg));
                } else {
                    verifyAccountBtn.setClickable(false);
                    verifyAccountBtn.setBackground(getResources().getDrawable(R.drawable.verify_account_btn_grey_bg));
                }
            }
        });

        rxTimerUtil = new RxTimerUtil();

        // The presenter is built last, after every view field that its callbacks touch has been
        // assigned.
        mPresenter = new CancelAccountPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Declared here but assigned in initView; the countdown and failure callbacks null-check or
     * reset it.
     */
    TextView getAuthBtn;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvw_back) {
            finish();
        } else if (id == R.id.verify_account) {
            // The loading dialog is hidden only in onVerifyAuthCodeSuccess, which the presenter
            // calls for both a good and a failed verification.
            showLoadingDialog("正在验证...");
            mPresenter.verifyAuthCode(authCodeEt.getText().toString(), phone, telAreaCode);
        } else if (id == com.i61.cms.R.id.get_verification_code) {

            if (ClickUtil.isFastClick()) {
                //防止连续触发网络请求
                return;
            }

            //获取验证码
            mPresenter.getAuthCode("", phone, telAreaCode);

            // The button is disabled right away and shown in the same color the countdown uses. It
            // becomes clickable again only in onGetAuthCodeFail or when the countdown reaches
            // zero.
            getAuthBtn.setClickable(false);
            getAuthBtn.setTextColor(Color.parseColor("#66FFAE21"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
    }

    @Override
    public void onGetAuthCodeFail(int errCode, String msg) {
        // With code 4011 the puzzle result resends the request with the same phone and area code.
        // Any other code stops a running countdown and toasts the server message. Both paths then
        // restore the button label and make it clickable.
        if (errCode == 4011) {
            //拖动验证
            BlockPuzzleDialog dialog = new BlockPuzzleDialog(this);
            dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String passToken) {
                    mPresenter.getAuthCode(passToken, phone, telAreaCode);
                }
            });
            dialog.show();
        } else {
            if (rxTimerUtil != null) {
                rxTimerUtil.cancel();
            }
            ToastUtils.show(msg);
        }
        getAuthBtn.setText("获取验证码");
        getAuthBtn.setClickable(true);
        getAuthBtn.setTextColor(Color.parseColor("#FFFFAE21"));
    }

    @Override
    public void onGetAuthCodeSuccess() {
        CommonToast.showCommonToast("验证码已发送");
        // Trace: the counter starts at 60 and each 1000 ms tick lowers it, so the first tick shows
        // "倒计时59s". When it reaches 0 the label and click are restored. The same 60 is also passed
        // as the interval's last argument.
        countDownTime = 60;
        // Any earlier countdown is cancelled so that a resend never has two timers lowering the
        // same counter.
        rxTimerUtil.cancel();
        rxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (getAuthBtn == null) {
                    return;
                }
                countDownTime--;
                if (countDownTime <= 0) {
                    getAuthBtn.setText("获取验证码");
                    getAuthBtn.setClickable(true);
                    getAuthBtn.setTextColor(Color.parseColor("#FFFFAE21"));
                } else {
                    getAuthBtn.setText("倒计时" + countDownTime + "s");
                    getAuthBtn.setClickable(false);
                    getAuthBtn.setTextColor(Color.parseColor("#66FFAE21"));
                }
            }
        }, countDownTime);
    }

    @Override
    public void onVerifyAuthCodeSuccess(boolean success) {
        hideLoadingDialog();
        // A false result comes both from a wrong code and from a failed request, because the
        // presenter maps failures to false.
        if (success) {
            Intent intent = new Intent(CancelAccountActivity.this, ConfirmCancelAccountActivity.class);
            startActivity(intent);
        } else {
            if (authCodeErrorTips != null) {
                authCodeErrorTips.setVisibility(View.VISIBLE);
            }
        }
    }
}
