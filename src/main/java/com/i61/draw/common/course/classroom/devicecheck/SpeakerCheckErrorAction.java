/*
 * The error step shown when the user reports no sound. Through CheckError it reports the Speaker
 * error code with a fixed message. Its retry button returns to a fresh SpeakerCheckAction, which
 * plays the test sound again.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;

public class SpeakerCheckErrorAction extends BaseCheckAction implements CheckError{

    public SpeakerCheckErrorAction(Context context, boolean isTrial, SupplySdkBean supplySdkBean) {
        super(context, isTrial);
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_speaker2_error;
    }

    @Override
    public int getErrorCode() {
        return CheckError.Speaker;
    }

    @Override
    protected void initContentView(View contentView) {
        View bad = contentView.findViewById(R.id.check_again);
        // The retry passes the same trial flag and supplySdkBean, so the check-and-error loop can
        // repeat any number of times.
        bad.setOnClickListener(v -> {
            nextAction(new SpeakerCheckAction(getContext(), isTrial,supplySdkBean));
        });
    }

    @Override
    public String getErrorMsg() {
        return "扬声器检测失败";
    }
}
