/*
 * Shown when joining the class fails. It offers a restart button that posts RejoinRoomEvent and a
 * tips text with three highlighted ranges. Clicks inside ClickUtil's fast-click window are still
 * tracked for analytics but post nothing.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.RejoinRoomEvent;
import com.i61.module.base.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class LiveFailedFragment extends LiveStateFragment {
    private TextView tvRestart;
    private TextView tvRestartTips;

    /**
     * The ranges 4–8, 13–17 and 27–29 are end-exclusive character offsets into restart_class_tips.
     * Rewording that string needs matching offsets, and an offset past its length makes setSpan
     * throw.
     */
    private void setTipsText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.restart_class_tips));
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_tips_color)),
                4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_tips_color)),
                13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_tips_color)),
                27, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRestartTips.setText(ssb);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_failed_fragment,container,false);
    }

    @Override
    protected void initView() {
        tvRestart = mRootView.findViewById(R.id.tv_restart);
        // Both branches track the click, but only a click outside the fast-click window triggers a
        // rejoin.
        tvRestart.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) {
                EventBus.getDefault().post(new RejoinRoomEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvRestartTips = mRootView.findViewById(R.id.tv_restart_tips);
        // Must follow the lookup of tvRestartTips, which setTipsText writes to.
        setTipsText();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
