/*
 * Shows a confirmation screen for a phone number that belongs to a new user and reports the user's
 * choice. startActivity passes the phone in the "phone" extra; initView masks it, and each of the
 * two buttons posts either "login" or "register" on the LiveEventBus "loginCommit" channel,
 * records the choice with StatisticManager, and finishes the activity. Whoever listens on that
 * channel acts on the choice, so these string values must match what the listener expects.
 */
package com.i61.draw.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.i61.draw.live.R;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 *
 * 新用户验证码登录确认注册
 *
 */

public class NewAccountLoginCommitActivity extends Activity {

    private String phoneNum;
    public interface OnNewAccountCallbackFromActivity {

        void onLogin();

        void onRegister();

    }
    private OnNewAccountCallbackFromActivity onNewAccountCallback;

    private void initView() {
        // Counts one view of the confirmation screen each time the view is set up.
        StatisticManager.Companion.getInstance().trackCommitRegist();
        String phone = getIntent().getStringExtra("phone");
        // Numbers of 11 or more characters keep the first three and everything from index 7, e.g.
        // 12345678901 becomes 123****8901; shorter or empty values are shown as given.
        if(!TextUtils.isEmpty(phone)&&phone.length()>=11){
            phone = phone.substring(0,3)+"****"+phone.substring(7);
        }

        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(phone);

        TextView tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The "login" value means the user declined registration, matching the "不注册"
                // statistic recorded next.
                LiveEventBus.get("loginCommit").post("login");
                StatisticManager.Companion.getInstance().trackCommitRegistOperate("不注册");
                NewAccountLoginCommitActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        TextView tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Same flow as the login button, but posts "register" and records "注册".
                LiveEventBus.get("loginCommit").post("register");
                StatisticManager.Companion.getInstance().trackCommitRegistOperate("注册");
                NewAccountLoginCommitActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });




    }

    /**
     * Callers must pass the full phone number; masking happens only for display inside initView.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, NewAccountLoginCommitActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView so the
        // window is configured before the layout is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_account_login_commit);
        initView();

    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the push auto-track helper so push opens are recorded.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
