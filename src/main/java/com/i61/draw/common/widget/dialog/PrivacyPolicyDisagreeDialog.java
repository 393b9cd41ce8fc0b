/*
 * Simple dialog using the PrivacyDialogAnimations style, inflated in the constructor; its back
 * view dismisses it and records the tap.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PrivacyPolicyDisagreeDialog extends Dialog {

    public PrivacyPolicyDisagreeDialog(@NonNull Context context) {
        super(context, R.style.PrivacyDialogAnimations);
        setContentView(com.i61.draw.live.R.layout.privacy_policy_disagree_dialog);

        // The view with id back is the only control wired here, and tapping it closes the dialog
        // before the click is recorded.
        findViewById(com.i61.draw.live.R.id.back).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
