/*
 * Runs the customer service screen, where users can call a class teacher or a hotline and open a
 * feedback page. `initData` creates the presenter, which fetches the hotline data in the
 * background. The result comes back through `onCustomerPhoneSuccess`, which stores the first
 * teacher number and the first hotline number and switches button and label visibility. Taps go
 * through `onClick`: the call buttons pass the stored numbers to `callPhone`, and the feedback
 * link opens a web page. Both phone fields stay null until the response arrives, so a call tap
 * before then does nothing.
 */
package com.i61.draw.personal.customerservice;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.widget.TextViewClickSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomerServiceActivity extends BaseActivity<CustomerServiceContract.Presenter> implements CustomerServiceContract.View, View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvBack;
    private Button teacher_btn;
    private Button kefu_btn;
    private Button service_btn;
    private TextView tv_no_data;
    private String teacherPhone;
    private String servicePhone;
    private TextView tv_feedback;
    private TextView textView54;

    /**
     * Ignores a null or empty number. `ACTION_DIAL` opens the dialer with the number filled in but
     * does not place the call. If no app can handle the intent, `startActivity` throws; the
     * exception is caught and shown as a toast instead of crashing the screen.
     */
    private void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (Exception e) {
            showMessage("请在具有通话功能的手机或平板上使用本通话功能");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void initData() {
        // The request runs in the background. Its result arrives later in
        // `onCustomerPhoneSuccess`, or a failure message arrives in `showMessage`.
        mPresenter = new CustomerServicePresenter(this);
        mPresenter.getServicePhone();
    }

    @Override
    protected void initListener() {
        mTvBack.setOnClickListener(this);
        teacher_btn.setOnClickListener(this);
        service_btn.setOnClickListener(this);
        kefu_btn.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        try {
            // Highlights the "09:00 - 21:00" span of `textView54` in blue. Tapping the span only
            // reports the click to analytics. Any exception is printed and ignored, and the click
            // listeners set above stay in place.
            TextViewClickSpan.setTextHighLightWithClick(textView54, textView54.getText().toString(), new TextViewClickSpan[]{
                    new TextViewClickSpan(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), "09:00 - 21:00", Color.parseColor("#436FFF"), false),

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected View initRootView() {
        // Inflated with no parent and `attachToRoot` false, so the returned root is handed to the
        // base class to attach.
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_service, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.title_layout));
        mTvTitle = (TextView) findViewById(R.id.tvw_title);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        textView54 = findViewById(R.id.textView54);
        mTvTitle.setText(getResources().getString(R.string.customer_service));
        mTvBack = (TextView) findViewById(R.id.tvw_back);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        teacher_btn = (Button) findViewById(R.id.teacher_btn);
        kefu_btn = (Button) findViewById(R.id.kefu_btn);
        service_btn = (Button) findViewById(R.id.service_btn);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvw_back:
                finish();
                break;
            case R.id.teacher_btn:
                callPhone(teacherPhone);
                break;
            case R.id.service_btn:
                callPhone(servicePhone);
                break;
            case R.id.kefu_btn:
                jump2kefu();
                break;
            case R.id.tv_feedback:
                // Four `%s` slots are filled in order: the page address, user id, device id and
                // access token. The link's own text is passed as the last argument of
                // `launchNormalH5Page`.
                String url = "%s?plaform=Android&userId=%s&deviceId=%s&token=%s";
                CommonWebInterfaceKt.launchNormalH5Page(this, String.format(url, "https://h5.example/live-h5/#/classSuggestion",
                        UserInfoManager.getInstance().getUserInfo().getUid(),
                        DeviceIdUtil.getDeviceId(),
                        UserInfoManager.getInstance().getUserInfo().getAccessToken()),
                        tv_feedback.getText().toString());
                break;
        }
        // Runs after the switch for every click, including back and ids with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void jump2kefu() {
    }

    @Override
    public void onCustomerPhoneSuccess(CustomerServiceResponse response) {
        // With no data, the teacher button is hidden and the hotline button is shown. The hotline
        // button keeps its layout text, and the no-data label is left unchanged.
        if (response == null || response.getData() == null) {
            teacher_btn.setVisibility(View.GONE);
            service_btn.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first headmaster entry counts. If the first entry has `isQuit()` true, the
        // teacher button is hidden and the no-data label shown, even when later entries exist.
        if (response.getData().getHeadmasterPhones() != null
                && response.getData().getHeadmasterPhones().size() != 0) {
            CustomerServiceResponse.DataBean.HeadmasterPhonesBean bean = response.getData().getHeadmasterPhones().get(0);
            if (bean.isQuit()) {
                teacher_btn.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                // Stored so that the teacher button's click can dial it through `callPhone`.
                teacherPhone = response.getData().getHeadmasterPhones().get(0).getPhone();
                teacher_btn.setVisibility(View.VISIBLE);
                // A `positionType` of 0 picks the first label; any other value picks the second.
                teacher_btn.setText(bean.getPositionType() == 0 ? "联系班主任" : "联系顾问老师");
                tv_no_data.setVisibility(View.GONE);
            }
        } else {
            teacher_btn.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
        if (response.getData().getCustomerPhones() != null
                && response.getData().getCustomerPhones().size() != 0) {
            // The same display value is shown on the button after the fixed prefix and dialed as
            // the `tel:` number. Only the first entry is used.
            servicePhone = response.getData().getCustomerPhones().get(0).getDisplay();
            service_btn.setVisibility(View.VISIBLE);
            service_btn.setText(String.format("客服热线   %s", servicePhone));
        } else {
            // `servicePhone` keeps any earlier value, but the hidden button can't be tapped.
            service_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
