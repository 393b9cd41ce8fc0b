/*
 * Non-cancellable privacy dialog: text with three highlighted links, each opening a web page, plus
 * disagree and agree buttons. Agree dismisses, saves the privacy version through
 * PrivacyPolicyManager and then notifies the ConfirmClickListener. Disagree only notifies and
 * leaves the dialog open. Outside touches and keys are swallowed, so the two buttons are the only
 * way out.
 */
package com.i61.draw.common.manager.privacypolicy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.web.PrivacyPolicyWebActivity;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.widget.TextViewClickSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PrivacyPolicyDialog extends Dialog {
    private ConfirmClickListener confirmClickListener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        // Runs before the layout is set so the content is inflated with the display density change
        // disabled.
        UiUtils.disabledDisplayDpiChange(context.getResources());
        init();
    }

    private void init() {
        setContentView(com.i61.draw.live.R.layout.confirm_privacypolicy_dialog_layout);
        setCanceledOnTouchOutside(false);
        TextView text = findViewById(com.i61.draw.live.R.id.tv_pp_tips);
        // If highlighting throws, the stack trace is printed and the dialog still shows the text
        // without links.
        try {
            // Each span takes its click action, the label to highlight within the text, the
            // highlight colour and a false flag.
            TextViewClickSpan.setTextHighLightWithClick(
                    text,
                    text.getText().toString(),
                    new TextViewClickSpan(v -> {
                        // Opens the web screen with the page address and the same label string the
                        // span highlights.
                        PrivacyPolicyWebActivity.launch(getContext(),
                                "https://static.app.example/live-h5/#/privacyAgreement?isStaticPage=1",
                                "\u300A\u9690\u79C1\u653F\u7B56\u300B");
                        // The click is reported to the tracking helper after the page is launched.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }, "\u300A\u9690\u79C1\u653F\u7B56\u300B", Color.parseColor("#E41E3C"), false),
                    new TextViewClickSpan(v -> {
                        PrivacyPolicyWebActivity.launch(getContext(),
                                "https://static.app.example/live-h5/#/userAgreement?isStaticPage=1",
                                "\u300A\u7528\u6237\u534F\u8BAE\u300B");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }, "\u300A\u7528\u6237\u534F\u8BAE\u300B", Color.parseColor("#E41E3C"), false),
                    new TextViewClickSpan(v -> {
                        PrivacyPolicyWebActivity.launch(getContext(),
                                "https://static.app.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1",
                                "\u300A\u513F\u7AE5\u9690\u79C1\u653F\u7B56\u300B");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }, "\u300A\u513F\u7AE5\u9690\u79C1\u653F\u7B56\u300B", Color.parseColor("#E41E3C"), false)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disagree does not dismiss; the listener decides what happens next.
        findViewById(com.i61.draw.live.R.id.btn_pp_no).setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onDisagreeClickListener();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(com.i61.draw.live.R.id.btn_pp_ok).setOnClickListener(v -> {
            // Dismissal comes first, then the version is stored before the listener runs, so the
            // listener sees the saved version.
            dismiss();
            // Stores sPrVersion, the version chosen by the most recent needShowPPDialog call.
            PrivacyPolicyManager.saveLocalPrVersion();
            if (confirmClickListener != null) {
                confirmClickListener.onAgreeClickListener();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * this(context) runs init first; the listener is assigned afterwards, which still works
     * because it is read only at click time.
     */
    public PrivacyPolicyDialog(Context context, ConfirmClickListener confirmClickListener) {
        this(context);
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return true;
    }

    public interface ConfirmClickListener {
        void onAgreeClickListener();

        void onDisagreeClickListener();
    }
}
