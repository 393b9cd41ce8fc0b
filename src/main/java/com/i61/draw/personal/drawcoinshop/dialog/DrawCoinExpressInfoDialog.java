/*
 * Shows the delivery address a redeemed gift will be sent to, and lets the user close, submit or
 * go change it. Each choice is reported to the DialogClickCallBack as one of three int codes. The
 * caller fills the fields through setExpressAddress, which also hides the loading spinner, and can
 * read the stored address back later. Submit starts unclickable, and the checkbox toggles both its
 * clickability and its background. A submit tap is passed on only when name, phone and address all
 * have text.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.i61.draw.live.R;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrawCoinExpressInfoDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Codes passed to DialogClickCallBack.clickCallBack to say which button was tapped.
     */
    public static final int CLOSE_DIALOG_BTN = 1;
    public static final int SUBMIT_BTN = 2;
    public static final int CHANGE_BTN = 3;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private Button submit;
    private DialogClickCallBack mDialogClickCallBack;
    private ProgressBar progressBar;

    /**
     * The callback is stored before init(), and every button tap goes through it.
     */
    public DrawCoinExpressInfoDialog(@NonNull Context context, DialogClickCallBack dialogClickCallBack) {
        super(context, com.i61.cms.R.style.PopupDialog);
        this.mDialogClickCallBack = dialogClickCallBack;
        init();
    }

    private void clickCallBack(int type){
        mDialogClickCallBack.clickCallBack(type);
    }

    private void init(){
        setContentView(R.layout.express_info_draw_coin_dialog_layout);
        findViewById(R.id.close_btn).setOnClickListener(this);
        submit = findViewById(R.id.submit);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.change_address).setOnClickListener(this);
        nameText = (TextView) findViewById(com.i61.cms.R.id.name);
        phoneText = (TextView) findViewById(com.i61.cms.R.id.phone);
        addressText = (TextView) findViewById(R.id.address);
        progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
        CheckBox checkBox = (CheckBox)findViewById(R.id.checkBox2);
        checkBox.setOnCheckedChangeListener(this);
        // Submit stays unclickable until the checkbox is checked; onCheckedChanged switches it.
        submit.setClickable(false);
    }

    /**
     * The last non-null address given to setExpressAddress; null until then.
     */
    private ExpressInfoBean.DataBean expressAddress;

    /**
     * A null argument changes nothing and leaves the spinner visible.
     */
    public void setExpressAddress(ExpressInfoBean.DataBean data){
        if(data != null){
            this.expressAddress = data;
            nameText.setText(TextUtils.isEmpty(data.getReceiverName()) ? "" : data.getReceiverName());
            phoneText.setText(TextUtils.isEmpty(data.getReceiverPhone()) ? "" : data.getReceiverPhone());
            // Joins the parts with no separator; for example, province "A", city "B", district "C"
            // and street "D" give "ABCD".
            String address = data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress();
            addressText.setText(!TextUtils.isEmpty(address) ? address : "");
            progressBar.setVisibility(View.GONE);
        }
    }

    public ExpressInfoBean.DataBean getExpressAddress() {
        return expressAddress;
    }

    /**
     * Close dismisses before calling back, and submit calls back before dismissing. Change address
     * calls back and leaves the dialog open.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            dismiss();
            clickCallBack(CLOSE_DIALOG_BTN);
        } else if (id == R.id.submit) {
            // Checks the text now on screen rather than the stored bean, so any empty field blocks
            // the submit and shows a toast instead.
            if(!TextUtils.isEmpty(nameText.getText()) && !TextUtils.isEmpty(phoneText.getText()) && !TextUtils.isEmpty(addressText.getText())){//非空判断
                clickCallBack(SUBMIT_BTN);
                dismiss();
            }else{
                ToastUtils.show("以上信息都不能为空，请点击下面的修改地址修改！");
            }
        } else if (id == R.id.change_address) {
            clickCallBack(CHANGE_BTN);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.confirm_exchange_btn_bg);
        }else{
            submit.setClickable(false);
            submit.setBackgroundResource(R.drawable.btn_sub_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public interface DialogClickCallBack{
        void clickCallBack(int type);
    }
}
