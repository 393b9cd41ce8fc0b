/*
 * A FrameLayout that takes every touch for itself in onInterceptTouchEvent, so nothing inside it
 * receives touch events.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拦截所有触摸事件，避免小窗口内的滑动冲突
 */
public class SmallFrameLayout extends FrameLayout {
    public SmallFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SmallFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true means each gesture goes to this layout's own onTouchEvent, so a
        // scrollable child cannot start a drag.
        return true;
    }
}
