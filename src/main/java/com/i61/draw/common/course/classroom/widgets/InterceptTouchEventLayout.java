/*
 * A ConstraintLayout that claims every touch event in onInterceptTouchEvent, so its children never
 * receive touches.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InterceptTouchEventLayout extends ConstraintLayout {

    public InterceptTouchEventLayout(Context context) {
        super(context);
    }

    public InterceptTouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first down event sends the whole gesture to this layout's own
        // onTouchEvent instead of to any child.
        return true;
    }
}
