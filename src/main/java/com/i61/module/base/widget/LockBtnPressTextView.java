package com.i61.module.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number button of the parental lock: shows a pressed state by dimming while touched.
 */
public class LockBtnPressTextView extends AppCompatTextView {

    public LockBtnPressTextView(Context context) {
        super(context);
    }

    public LockBtnPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockBtnPressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
