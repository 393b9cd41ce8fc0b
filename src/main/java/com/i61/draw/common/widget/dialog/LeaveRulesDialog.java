/*
 * Shows a numbered list of rules in a popup dialog, with a progress indicator visible until
 * setRules fills in the text. The constructor inflates the layout and wires the close button, and
 * callers then pass the rules array once it is available.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LeaveRulesDialog extends Dialog {


    private TextView content;

    private ProgressBar progressBar;

    public LeaveRulesDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public void init() {
        setContentView(com.i61.draw.live.R.layout.leave_rules_dialog);
        setCanceledOnTouchOutside(true);
        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        content = findViewById(R.id.content);
        progressBar = findViewById(R.id.progress);


    }

    /**
     * Builds one line per rule, each prefixed with its 1-based index, so {"A","B"} becomes
     * "1.A\n2.B\n". A null array leaves the text unchanged but still hides the progress bar.
     */
    public void setRules(String[] rules) {
        if (rules != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rules.length; i++) {
                builder.append((i+1) + "." + rules[i] + "\n");
            }
            content.setText(builder.toString());
        }
        progressBar.setVisibility(View.GONE);
    }
}
