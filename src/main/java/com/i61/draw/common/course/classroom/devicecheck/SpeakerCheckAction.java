/*
 * Runs the speaker step of the device check. It plays a test sound as soon as its view is built
 * and asks the user whether they heard it. A yes moves on to the network check and a no moves to
 * the speaker error step. Both successors receive the same trial flag and supplySdkBean, so the
 * whole chain keeps them.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.module.log.LogUtil;

public class SpeakerCheckAction extends BaseCheckAction implements View.OnClickListener {

    public SpeakerCheckAction(Context context, boolean isTrial, SupplySdkBean supplySdkBean) {
        super(context, isTrial);
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_speaker2;
    }

    @Override
    protected void initContentView(View view) {
        TextView haveVoice = (TextView) view.findViewById(R.id.good);
        haveVoice.setText(R.string.have_voice);
        TextView noVoice = (TextView) view.findViewById(R.id.bad);
        noVoice.setText(R.string.no_voice);

        haveVoice.setOnClickListener(this);
        noVoice.setOnClickListener(this);
        notifyChangeIndicatorState(5);

        // Playback starts in initContentView, so each new instance plays the sound again,
        // including one reached from the error step's retry.
        MediaRecorderOrPlayManager.getInstance().playRecord(getContext(), R.raw.device_test);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.good) {
            nextAction(new NetworkCheckAction(getContext(), isTrial,supplySdkBean));
        } else if (id == R.id.bad) {
            nextAction(new SpeakerCheckErrorAction(getContext(), isTrial,supplySdkBean));
            LogUtil.warn(TAG, "无声音，扬声器检测故障");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sound first and then releases the shared player, so nothing keeps playing
        // after this step is left.
        MediaRecorderOrPlayManager.getInstance().stopPlay();
        MediaRecorderOrPlayManager.getInstance().onDestroy();
    }
}
