/*
 * A TextView that adds a custom validated state to its drawable state, so state-list drawables and
 * colors can react to it. setValidated stores the flag and refreshes the drawable state, which
 * calls onCreateDrawableState to merge in the extra state.
 */
package com.i61.module.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.i61.module.base.R;

public class ValidateStateTextView extends AppCompatTextView {


    private final int[] STATE_VALIDATE = {R.attr.state_validated};
    // 自定义属性 判断View的状态
    public boolean mValidated = false;

    public ValidateStateTextView(Context context) {
        super(context);
    }

    public ValidateStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidateStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isValidated() {
        return mValidated;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Requesting one extra slot leaves room for mergeDrawableStates to append the single
        // validated attribute; without it the array would be too small.
        if (isValidated()) {
            // 放大一个长度
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            TextView.mergeDrawableStates(drawableState, STATE_VALIDATE);
            return  drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setValidated(boolean valid) {
        // Change the flag through this method so the drawable state is rebuilt.
        mValidated = valid;
        refreshDrawableState();//重新调用onCreateDrawableState
    }
}
