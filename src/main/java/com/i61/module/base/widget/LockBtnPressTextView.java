/*
 * A text view whose alpha follows its pressed state.
 */
package com.i61.module.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button of the child lock's number pad that dims while it is pressed.
 */
public class LockBtnPressTextView extends AppCompatTextView {

    public LockBtnPressTextView(Context context) {
        super(context);
    }

    public LockBtnPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha is 0.6 while pressed and goes back to 1 on release or cancel; any alpha set
        // elsewhere is overwritten at the next change of pressed state.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
