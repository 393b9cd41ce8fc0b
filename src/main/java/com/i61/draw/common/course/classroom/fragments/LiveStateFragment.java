package com.i61.draw.common.course.classroom.fragments;

import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.mvp.IPresenter;

/**
 * Base of the pages of the live room's pager (loading, ready, failed, courseware, multi-mode).
 */
public abstract class LiveStateFragment extends BaseFragment<IPresenter> {
}
