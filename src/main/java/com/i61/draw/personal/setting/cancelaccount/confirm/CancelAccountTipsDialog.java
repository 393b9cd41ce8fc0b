/*
 * Shows a tips pop-up that fills in server-supplied text and a customer-service phone, and passes
 * button taps to a listener set after construction. Give-up and contact-service taps dismiss the
 * dialog and then call the listener; close only dismisses. The listener is optional, so a dialog
 * without one simply closes on any tap.
 */
package com.i61.draw.personal.setting.cancelaccount.confirm;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CancelAccountTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; stays null until setCancelAccountDialogClickListener is called, which is why each
     * callback site checks it for null.
     */
    CancelAccountDialogClickListener cancelAccountDialogClickListener;

    public CancelAccountTipsDialog(@NonNull Context context, String popDoc, String customerServicePhone) {
        super(context, R.style.PopupDialog);
        setContentView(com.i61.draw.live.R.layout.cancel_account_tips_dialog);
        findViewById(com.i61.draw.live.R.id.give_up).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.contact_customer_service).setOnClickListener(this);

        // A null or empty popDoc keeps whatever text the layout already defines for the content
        // view; the phone check below works the same way.
        if (!TextUtils.isEmpty(popDoc)) {
            TextView tvContent = findViewById(R.id.content);
            tvContent.setText(popDoc);
        }

        if (!TextUtils.isEmpty(customerServicePhone)) {
            TextView tvPhone = findViewById(R.id.phone);
            tvPhone.setText(customerServicePhone);
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case com.i61.draw.live.R.id.give_up:
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (cancelAccountDialogClickListener != null) {
                    cancelAccountDialogClickListener.onGiveUp();
                }
                break;
            case com.i61.draw.live.R.id.close:
                dismiss();
                break;
            case com.i61.draw.live.R.id.contact_customer_service:
                dismiss();
                if (cancelAccountDialogClickListener != null) {
                    cancelAccountDialogClickListener.onConcatService();
                }
                //联系客服
                break;
        }
        // Sits after the switch so the analytics helper records the click whichever button was
        // hit.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callbacks for the two buttons that do more than close; onConcatService is the
     * contact-service tap.
     */
    public interface CancelAccountDialogClickListener {
        void onGiveUp();

        void  onConcatService();
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public CancelAccountTipsDialog setCancelAccountDialogClickListener(CancelAccountDialogClickListener cancelAccountDialogClickListener) {
        this.cancelAccountDialogClickListener = cancelAccountDialogClickListener;
        return  this;
    }
}
