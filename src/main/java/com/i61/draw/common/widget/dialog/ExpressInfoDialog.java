/*
 * Shows a receiver's name, phone and address with close, submit and change-address buttons and a
 * checkbox that gates submit. Views are bound in onCreate, which runs on the first show, so
 * updateAddressInfo works only after that. show and dismiss mirror the dialog's visibility into
 * the shared PopManager flag, and dismiss also tells the callback. Button presses reach the caller
 * through DialogClickCallBack as one of three int codes; only close dismisses the dialog itself.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.manager.pop.PopManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExpressInfoDialog extends Dialog implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DialogClickCallBack mDialogClickCallBack;
    /**
     * Codes passed to DialogClickCallBack.clickCallBack: 1 for close, 2 for submit, 3 for change
     * address.
     */
    public static final int CLOSE_DIALOG_BTN = 1;
    public static final int SUBMIT_BTN = 2;
    public static final int CHANGE_BTN = 3;
    private String name;
    private String phone;
    private String address;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private Button submit;
    private PopManager popManager;
    private String popType;

    public ExpressInfoDialog(PopManager popManager, @NonNull Context context,
                             String name, String phone, String address,
                             DialogClickCallBack mDialogClickCallBack, String popType) {
        super(context, R.style.PopupDialog);
        this.mDialogClickCallBack = mDialogClickCallBack;
        this.popManager = popManager;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.popType = popType;
    }

    private void clickCallBack(int btnType) {
        // Calls the callback with no null check, so a callback must be passed to the constructor
        // before any button is pressed.
        mDialogClickCallBack.clickCallBack(btnType);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The PopManager flag is cleared on every dismiss call, whichever path closed the dialog.
        popManager.setShowing(false);
        if (mDialogClickCallBack != null){
            mDialogClickCallBack.onDismiss();
        }
    }

    public String getPopType() {
        return popType;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.bg_e41e3c_c_18);
        } else {
            submit.setClickable(false);
            submit.setBackgroundResource(R.drawable.btn_sub_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // dismiss runs first, so the callback's onDismiss fires before clickCallBack
                // receives CLOSE_DIALOG_BTN.
                dismiss();
                clickCallBack(CLOSE_DIALOG_BTN);
                break;

            case R.id.submit:
                // Submit and change-address leave the dialog open; the caller decides whether to
                // dismiss it, for example after calling updateAddressInfo.
                clickCallBack(SUBMIT_BTN);
                break;

            case R.id.change_address:
                clickCallBack(CHANGE_BTN);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_info_dialog_layout);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Submit's clickability is synced to the checkbox's initial state below, since
        // onCheckedChanged only runs once the box is toggled.
        submit = findViewById(R.id.submit);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.change_address).setOnClickListener(this);

        nameText = findViewById(R.id.name);
        phoneText = findViewById(R.id.phone);
        addressText = findViewById(R.id.address);
        CheckBox checkBox = findViewById(R.id.checkBox2);
        checkBox.setOnCheckedChangeListener(this);
        submit.setClickable(checkBox.isChecked());
        addressText.setMovementMethod(new ScrollingMovementMethod());

        // Fills the views from the constructor values; later changes go through updateAddressInfo.
        nameText.setText(name);
        phoneText.setText(phone);
        addressText.setText(address);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, which runs onCreate on the first showing, so the views are bound
        // by the time the flag reads true.
        popManager.setShowing(true);
    }

    public void updateAddressInfo(ExpressInfoBean.DataBean dataBean) {
        nameText.setText(dataBean.getReceiverName());
        phoneText.setText(dataBean.getReceiverPhone());
        // The four address parts are joined with no separator, and a null part appears as the text
        // "null".
        addressText.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());
    }

    public interface DialogClickCallBack {
        void clickCallBack(int btnType);

        /**
         * Called from every dismiss, including the one the close button triggers.
         */
        void onDismiss();
    }
}
