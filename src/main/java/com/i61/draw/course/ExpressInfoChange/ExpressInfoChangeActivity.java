/*
 * Lets the user edit a delivery address, and can also confirm a gift exchange. The fields are
 * filled from a serialized bean passed in the intent. The presenter's city and district maps build
 * the region picker dialog, and its choice is written back into that same bean. Submit checks the
 * inputs, copies them into the bean, and then either sends an exchange request for the intent's
 * gift or submits the address. onExchangeResult and onSubmitSuccess close the screen on success; a
 * failed exchange shows a dialog instead.
 */
package com.i61.draw.course.ExpressInfoChange;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.widget.dialog.AddressChooseDialog;
import com.i61.draw.live.R;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeFailDialog;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class ExpressInfoChangeActivity extends BaseActivity<ExpressInfoContract.Presenter> implements View.OnClickListener, ExpressInfoContract.View {
    /**
     * Result code set when an exchange succeeds, so the calling screen can tell a completed
     * exchange from a plain back press.
     */
    public final static int EXCHANGE_GIFT_SUCCESS = 4;
    private TextView addressChooseText;
    private EditText edit_name, edit_phone, edit_address;
    private AddressChooseDialog addressChooseDialog;
    /**
     * Read from the intent extra; the region picker and submit both write into it, and it is the
     * object handed to the presenter.
     */
    private ExpressInfoBean.DataBean expressInfoBean;
    private ExpressInfoPresenter mExpressInfoPresenter = new ExpressInfoPresenter(this);
    /**
     * Set from the intent's isDrawCoin extra; it chooses between the exchange path and the plain
     * submit path in onClick.
     */
    boolean isDrawCoin = false;
    /**
     * True from sending an exchange request until onExchangeResult clears it, so repeated taps
     * send nothing.
     */
    private boolean isExchanging;

    @Override
    public void hideLoading() {
        // Skips dismissing once the activity is finishing or destroyed, because a result can
        // arrive after the screen has closed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoadingDialog();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.diqu_layout).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Both checks run before the cast; without the extra, the fields stay empty and
        // expressInfoBean stays null.
        if (getIntent().hasExtra("expressInfoBean") && getIntent().getSerializableExtra("expressInfoBean") != null) {
            expressInfoBean = (ExpressInfoBean.DataBean) getIntent().getSerializableExtra("expressInfoBean");
            edit_name.setText(expressInfoBean.getReceiverName());
            edit_phone.setText(expressInfoBean.getReceiverPhone());
            edit_address.setText(expressInfoBean.getAddress() + "");
            // The region label joins the three parts with single spaces, so province A, city B and
            // district C show as "A B C"; submit only checks that this label is non-empty.
            addressChooseText.setText(expressInfoBean.getProvince() + " " + expressInfoBean.getCity() + " " + expressInfoBean.getDistrict());
        }
        if (getIntent().hasExtra("isDrawCoin")) {
            isDrawCoin = getIntent().getBooleanExtra("isDrawCoin", false);
            if (isDrawCoin) {
                TextView mConfirmBtn = (TextView) findViewById(R.id.btn_submit);
                mConfirmBtn.setText("确认兑换");
            }
        }

        // Requests the region data; the picker dialog exists only after onAllCityAddress has built
        // it.
        mExpressInfoPresenter.getAllCityAddress();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_express_info_change, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.title_layout));
        TextView tvwBack = findViewById(R.id.tvw_back);
        tvwBack.setText("");
        tvwBack.setOnClickListener(this);
        TextView tvwTitle = findViewById(R.id.tvw_title);

        tvwTitle.setText("修改地址");
        edit_name = findViewById(R.id.edit_name);
        edit_phone = findViewById(R.id.edit_phone);
        edit_address = findViewById(R.id.edit_address);
        addressChooseText = findViewById(R.id.addressChooseText);
    }

    @Override
    public void killMyself() {
        ActivityManager.getInstance(mApplication).killActivity(getClass());
    }

    @Override
    public void onAllCityAddress(Map<String, List<String>> cityListMap, Map<String, List<String>> districtListMap) {
        // Replaces any earlier dialog. The callback updates both the label and the bean, so the
        // chosen region is what submit sends.
        addressChooseDialog = new AddressChooseDialog(this, cityListMap, districtListMap, new AddressChooseDialog.AddressChooseCallBack() {
            @Override
            public void onAddressCallBack(String province, String city, String district) {
                addressChooseText.setText(province + " " + city + " " + district);
                expressInfoBean.setProvince(province);
                expressInfoBean.setCity(city);
                expressInfoBean.setDistrict(district);
            }
        });


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvw_back:
                finish();
                break;
            case R.id.diqu_layout:
                // Null until the region data has arrived, so the user gets a toast asking them to
                // reopen the page instead of a picker.
                if (addressChooseDialog == null) {
                    ToastUtils.show("数据获取异常,请重新打开页面");
                    break;
                }
                addressChooseDialog.show();
                addressChooseDialog.reSetState();
                break;
            case R.id.btn_submit:

                String realName = edit_name.getText().toString().trim();
                // Lengths count trimmed characters, so " Li " counts as 2 and passes. A
                // one-character name is rejected with a toast and nothing is sent.
                if ("".equals(realName) || realName.length() < 2) {
                    ToastUtils.show("收件人姓名不能少于2个字");
                    break;
                }
                String phone = edit_phone.getText().toString().trim();
                // Only the length is checked, not the content: "1380013800" (10 characters) is
                // rejected, and any 11 or more characters pass.
                if ("".equals(phone) || phone.length() < 11) {
                    ToastUtils.show("手机号码不得少于11位数字");
                    break;
                }
                String address = edit_address.getText().toString().trim();
                // The detailed address needs at least 5 characters after trimming.
                if ("".equals(address) || address.length() < 5) {
                    ToastUtils.show("详细地址不能少于5个字");
                    break;
                }

                String addressChooseText1 = addressChooseText.getText().toString().trim();
                if ("".equals(addressChooseText1)) {
                    ToastUtils.show("所在地区不能为空");
                    break;
                }

                // The typed values are copied into the bean only after every check passes, so a
                // rejected submit leaves these fields unchanged.
                expressInfoBean.setReceiverName(realName);
                expressInfoBean.setReceiverPhone(phone);
                expressInfoBean.setAddress(address);


                if (isDrawCoin) {
                    try {
                        // Without a gift extra, nothing is sent and no feedback is shown.
                        if (getIntent().hasExtra("gift")) {
                            // The flag is set before the request and cleared only in
                            // onExchangeResult, so further taps are ignored until that result
                            // arrives.
                            if(isExchanging){  //兑换中，防止重复请求
                                break;
                            }else {
                                isExchanging = true;
                            }
                            showLoading();
                            DrawCoinShopGiftItem item = (DrawCoinShopGiftItem) getIntent().getSerializableExtra("gift");
                            mExpressInfoPresenter.exchangeGift(item, expressInfoBean);
                        }
                    } catch (Exception e) {
                        // Exceptions, such as one from casting the gift extra, are only printed
                        // and are not shown to the user.
                        e.printStackTrace();
                    }
                } else {
                    mExpressInfoPresenter.submitAddress(expressInfoBean);
                }

                break;
        }
        // Every click reaches this line, including rejected submits, so each one is reported to
        // the analytics auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onExchangeResult(boolean s, String msg) {
        // Clears the loading dialog and the in-flight flag before either outcome, so a failed
        // exchange can be tried again.
        hideLoading();
        isExchanging = false;
        if (s) {
            setResult(EXCHANGE_GIFT_SUCCESS);
            finish();
        } else {
            ExchangeFailDialog exchangeFailDialog = new ExchangeFailDialog(this);
            exchangeFailDialog.setFailMsg(msg);
            exchangeFailDialog.show();
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        // The user can dismiss this dialog with back or an outside touch; doing so does not clear
        // isExchanging.
        Dialog loadingDialog = showLoadingDialog("正在兑换...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void launchActivity(Intent intent) {

    }
}
