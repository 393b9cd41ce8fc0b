/*
 * The first screen of the device check. It offers start and, outside trial mode, skip, while
 * requestDeviceCheck reports whether the check is forced. The start button stays disabled until
 * that request completes. Starting leads to AppSystemCheckStartAction with the same supplySdkBean
 * and trial flag.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;

public class StartCheckAction extends BaseCheckAction {

    private TextView start_check;
    private TextView skip;
    private final SupplySdkBean supplySdkBean;

    public StartCheckAction(Context context, SupplySdkBean supplySdkBean,boolean isTrial) {
        super(context,isTrial);
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_start_check_device;
    }

    @Override
    protected void initContentView(View contentView) {
        skip = (TextView) contentView.findViewById(R.id.skip);
        start_check = (TextView) contentView.findViewById(R.id.start_check);
        start_check.setOnClickListener(v -> {
            nextAction(new AppSystemCheckStartAction(getContext(), supplySdkBean,isTrial));
        });

        // This comes after setOnClickListener because attaching a click listener makes a view
        // clickable again. Reversing the order would let start be tapped before the request
        // finishes.
        start_check.setClickable(false);
        if (isTrial) {
            contentView.findViewById(R.id.skip).setVisibility(View.INVISIBLE);
        } else {
            contentView.findViewById(R.id.skip).setOnClickListener(v -> {
                skipDeviceCheck();
            });
        }

        requestDeviceCheck()
            .subscribe(
                    response -> {
                        // A null response counts as not forced.
                        if (response != null) {
                            setForceChecked(response.isData());
                        } else {
                            setForceChecked(false);
                        }
                        skip.setVisibility(View.VISIBLE);
                    },
                    error -> {
                        // On failure the last known forced flag decides the skip button: it is
                        // hidden when the check is forced and shown otherwise.
                        skip.setVisibility(isForceChecked() ? View.INVISIBLE : View.VISIBLE);
                    },
                    () -> {
                        // Only this completion callback enables start, setting its text,
                        // background and clickability.
                        start_check.setText(R.string.start_check);
                        start_check.setBackgroundResource(R.drawable.device_check_btn_bg);
                        start_check.setClickable(true);
                    }
            );
    }
}
