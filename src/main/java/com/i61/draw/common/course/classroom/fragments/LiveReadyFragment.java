/*
 * Placeholder live state screen that inflates the live_ready_fragment layout and loads no data and
 * binds no views.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.i61.draw.common.course.R;

public class LiveReadyFragment extends LiveStateFragment {

    @Override
    protected void initData() {
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_ready_fragment, container, false);
    }

    @Override
    protected void initView() {

    }
}
