/*
 * Overrides only touch interception: if the pager's intercept check throws
 * IllegalArgumentException, the pager declines to intercept, so the touch stays with the child
 * instead of crashing the app.
 */
package com.i61.draw.common.course.common.widgets.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the homework pictures; a touch the zoomed picture has taken over no longer breaks
 * the pager.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event to the child view, for example the zoomed picture.
            return false;
        }
    }
}
