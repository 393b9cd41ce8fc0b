/*
 * A ViewPager whose touch handling can be switched off with setScroll. While it is off, the pager
 * neither intercepts nor consumes touches.
 */
package com.i61.module.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be switched by swiping only while scrolling is allowed; the code
 * can always change the page.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the children, so buttons inside pages still work while
        // swiping is off.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the event is not consumed no drag starts; setCurrentItem is not affected by this
        // flag.
        return isScroll && super.onTouchEvent(ev);
    }
}
