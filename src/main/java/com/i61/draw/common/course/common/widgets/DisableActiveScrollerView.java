/*
 * A NestedScrollView whose touch handling can be switched off at runtime. While the flag is false,
 * both touch hooks return false without calling the parent class, so the view neither takes
 * gestures from its children nor scrolls by dragging. setScrollingEnabled writes the flag and
 * isScrollable reads it.
 */
package com.i61.draw.common.course.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class DisableActiveScrollerView extends NestedScrollView {
    /**
     * Starts true, so the view acts as a normal NestedScrollView until disabled.
     */
    private boolean mScrollable = true;

    public DisableActiveScrollerView(@NonNull Context context) {
        super(context);
    }

    public DisableActiveScrollerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableActiveScrollerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touch input is gated; programmatic calls such as scrollTo are not overridden here.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
