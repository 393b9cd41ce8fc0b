/*
 * A ViewPager whose swipe paging can be switched off with setScanScroll, and whose one-argument
 * setCurrentItem always jumps without animation.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomLiveViewPager extends ViewPager {

    /**
     * 是否允许滑动
     */
    private boolean isCanScroll = true;

    public CustomLiveViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * With false, both touch methods return false without reaching ViewPager, so a swipe can
     * neither start nor continue a page drag.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Calls that pass smoothScroll explicitly still reach ViewPager unchanged.
        super.setCurrentItem(item, false);
    }

    public CustomLiveViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
