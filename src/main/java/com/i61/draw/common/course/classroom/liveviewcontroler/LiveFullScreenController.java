/*
 * Auto-hides a control bar and slides the person area up or down in full-screen mode. The bar is
 * shown on construction and hidden by a Handler runnable after 3000 ms; the stop, restart and
 * visBarView methods cancel or repost that same runnable. A tap on the student area calls
 * upDownAnimation. On first use it builds two translationY animators, then plays them alternately.
 * Their listeners keep the animating flag and swap the toggle icon and the up/down layout's
 * visibility.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.i61.draw.common.course.R;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 全屏状态下控制栏的显示和人物区域的上下动画
 */
public class LiveFullScreenController {
    private RelativeLayout bar_layout;
    private ViewGroup student_layout;
    private ViewGroup person_live_area;
    private View up_down_layout;
    private ViewGroup teacher_layout;
    private ImageView imageView32;
    private ObjectAnimator upObjectAnimator;
    private ObjectAnimator downObjectAnimator;
    /**
     * Set by both animators' start listeners and cleared by their end listeners; while it is true,
     * taps are ignored.
     */
    private boolean animating = false;
    /**
     * False means the area is at rest and the next tap slides it up; true means it is raised and
     * the next tap brings it down.
     */
    private boolean dropFlag = false;
    private Handler mShowBarHandler = new Handler();
    /**
     * A single shared instance, so each removeCallbacks call cancels what the other methods
     * posted.
     */
    private Runnable mShowBarRun = () -> bar_layout.setVisibility(View.GONE);

    public LiveFullScreenController(RelativeLayout bar_layout, ViewGroup view, ViewGroup student_live_area, View up_down_layout, ViewGroup teacher_layout, ViewGroup student_layout, ImageView imageView32) {
        this.bar_layout = bar_layout;
        this.person_live_area = view;
        this.up_down_layout = up_down_layout;
        this.teacher_layout = teacher_layout;
        this.student_layout = student_layout;
        this.imageView32 = imageView32;
        bar_layout.setVisibility(View.VISIBLE);
        up_down_layout.setVisibility(View.GONE);
        student_live_area.setOnClickListener((v) -> {
            upDownAnimation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The bar hides 3 seconds after construction unless stopScreenController or visBarView
        // cancels it first.
        mShowBarHandler.postDelayed(mShowBarRun, 3000);
    }

    private void initAnimation() {
        // Runs on the first tap, after layout, because getMeasuredHeight returns 0 before a view
        // is measured. The distance is the teacher height plus the student height, or plus the
        // dp_12 dimension when there is no student layout; for example, 300 + 200 slides from 0 to
        // -500 px over 800 ms.
        float v = teacher_layout.getMeasuredHeight() + (student_layout == null ? UiUtils.getResources().getDimension(R.dimen.dp_12) : student_layout.getMeasuredHeight());

        upObjectAnimator = ObjectAnimator.ofFloat(person_live_area, "translationY", 0f, -v);
        upObjectAnimator.setDuration(800);
        upObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // The up/down layout appears only once the area is raised and only when a student
                // layout exists; the down animator hides it again when it starts.
                if (up_down_layout != null && student_layout != null) {
                    up_down_layout.setVisibility(View.VISIBLE);
                }
                // The icon reflects the state just reached: one of the teacher-view mipmaps when
                // there is no student layout, otherwise one of the arrow drawables.
                if (imageView32 != null) {
                    if (student_layout == null) {
                        imageView32.setBackgroundResource(R.mipmap.icon_big_live_teacher_view_show);
                    } else {
                        imageView32.setBackgroundResource(R.drawable.icon_live_click);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });

        downObjectAnimator = ObjectAnimator.ofFloat(person_live_area, "translationY", -v, 0f);
        downObjectAnimator.setDuration(800);
        downObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                if (imageView32 == null) {
                    return;
                }
                if (student_layout == null) {
                    // Like the up listener, the icon is updated only when imageView32 is present.
                    imageView32.setBackgroundResource(R.mipmap.icon_big_live_teacher_view_close);
                } else {
                    imageView32.setBackgroundResource(R.drawable.icon_live_upward);
                }
            }


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
                if (up_down_layout != null) {
                    up_down_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void upDownAnimation() {
        if (upObjectAnimator == null || downObjectAnimator == null) {
            initAnimation();
        }
        // A tap during a running slide is dropped without flipping dropFlag, so the toggle stays
        // in step with the area's real position.
        if (animating) {
            return;
        }
        if (dropFlag) {
            downObjectAnimator.start();
        } else {
            upObjectAnimator.start();
        }
        dropFlag = !dropFlag;
    }

    public void destroyScreenController() {
        mShowBarHandler.removeCallbacks(mShowBarRun);
        // The animators exist only after the first tap, so both are checked before they are
        // cancelled.
        if (null != upObjectAnimator && null != downObjectAnimator) {
            upObjectAnimator.cancel();
            downObjectAnimator.cancel();
        }
    }

    public void reStartScreenController() {
        // Schedules the 3-second auto-hide again; the bar's current visibility is not changed.
        mShowBarHandler.postDelayed(mShowBarRun, 3000);
    }

    public void stopScreenController() {
        // Cancels the pending hide and forces the bar visible, so it stays on screen until
        // reStartScreenController or visBarView runs.
        mShowBarHandler.removeCallbacks(mShowBarRun);
        if (bar_layout.getVisibility() == View.GONE) {
            bar_layout.setVisibility(View.VISIBLE);
        }
    }

    public void visBarView() {
        mShowBarHandler.removeCallbacks(mShowBarRun);
        // Toggles the bar: hiding it by hand schedules nothing, while showing it restarts the
        // 3-second auto-hide.
        if (bar_layout.getVisibility() == View.VISIBLE) {
            bar_layout.setVisibility(View.GONE);
        } else {
            bar_layout.setVisibility(View.VISIBLE);
            mShowBarHandler.postDelayed(mShowBarRun, 3000);
        }
    }
}
