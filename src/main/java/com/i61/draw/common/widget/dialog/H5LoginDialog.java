/*
 * Shows a login prompt whose tip displays a phone number and user name in a highlight colour, with
 * login, cancel and close buttons. The constructor only stores the values; onCreate inflates the
 * layout, renders the tip, wires the buttons and blocks back-press and outside-touch dismissal, so
 * only the three buttons close it. Each button first calls its own callback method, if a callback
 * was given, and then dismisses.
 */
package com.i61.draw.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.i61.cms.R;
import com.i61.module.base.util.view.BaseDialogI61;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class H5LoginDialog extends BaseDialogI61 implements
        View.OnClickListener {

    private Button tv_login_submit;
    private TextView tv_cancel;
    private DialogClickCallBack mDialogClickCallBack;
    private String phone;
    private String userName;
    private TextView tv_tip;
    private ImageView close_btn;
    private Context context;

    public H5LoginDialog(@NonNull Context context,
                         String phone, String userName,
                         DialogClickCallBack mDialogClickCallBack) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.phone = phone;
        this.userName = userName;
        this.mDialogClickCallBack = mDialogClickCallBack;
    }

    private void setTipText() {
        // With both values empty the tip is blank; otherwise it holds the prefix, then the phone
        // if present, then two spaces and the user name if present.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(userName)) {
            tv_tip.setText("");
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("使用 ");
            if (!TextUtils.isEmpty(phone)) {
                spannableStringBuilder.append(phone);
            }
            if (!TextUtils.isEmpty(userName)) {
                spannableStringBuilder.append("  ");
                spannableStringBuilder.append(userName);
            }
            // Index 3 is the length of the prefix (two characters and a space), so the colour
            // covers everything after it; e.g. phone "123" and name "ab" give length 3+3+2+2 = 10,
            // and the span 3..10 colours "123  ab".
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.e41e3c)),
                    3, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableStringBuilder);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Each of cancel, close and login maps to a different callback method; with a null
                // callback the button only dismisses.
                if (mDialogClickCallBack != null) {
                    mDialogClickCallBack.onDismiss();
                }
                dismiss();
                break;
            case R.id.close_btn:
                if (mDialogClickCallBack != null) {
                    mDialogClickCallBack.close();
                }
                dismiss();
                break;
            case R.id.tv_login_submit:
                if (mDialogClickCallBack != null) {
                    mDialogClickCallBack.onClickLogin();
                }

                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_h5_login);
        close_btn = findViewById(R.id.close_btn);
        tv_login_submit = findViewById(R.id.tv_login_submit);
        tv_cancel = findViewById(R.id.tv_cancel);
        close_btn.setOnClickListener(this);
        tv_login_submit.setOnClickListener(this);
        tv_tip = findViewById(R.id.tv_tip);
        tv_cancel.setOnClickListener(this);
        setTipText();
        // Blocking both back-press and outside-touch dismissal means the dialog closes only
        // through a button, so one of the callback methods always runs when a callback is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface DialogClickCallBack {
        void onClickLogin();

        void onDismiss();

        void close();
    }
}
