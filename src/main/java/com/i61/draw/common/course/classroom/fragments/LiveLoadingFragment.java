/*
 * Shows a loading logo and tip text that LoadingStateEvent can replace. The fragment is subscribed
 * to EventBus only between onResume and onPause, so events posted while it is paused do not change
 * the display.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.LoadingStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveLoadingFragment extends LiveStateFragment {

    private ImageView loadingLogo;
    private TextView loadingTips;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_loading_fragment,container,false);
    }

    @Override
    protected void initView() {
        loadingLogo = mRootView.findViewById(R.id.imageView);
        loadingTips = mRootView.findViewById(R.id.textView);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so each resume/pause cycle registers exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(LoadingStateEvent event){
        // Updates only when the tip is non-empty and the logo id is non-zero, since 0 is not a
        // valid resource id; otherwise the current logo and text stay.
        if (!TextUtils.isEmpty(event.getLoadingTips()) && event.getLoadingLogo() != 0){
            loadingLogo.setImageResource(event.getLoadingLogo());
            loadingTips.setText(event.getLoadingTips());
        }
    }

}
