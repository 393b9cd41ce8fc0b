/*
 * Makes a TextView hide itself whenever its text becomes null or empty and show itself otherwise,
 * by checking the new text after each setText call.
 */
package com.i61.module.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 高效的TextView, 当TextView的Text为空时设置View.gone, 如果非空则设置为可见
 */
public class SmartTextView extends AppCompatTextView {
    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // TextUtils.isEmpty treats both null and zero-length text as empty, and GONE also frees
        // the view's layout space.
        if (TextUtils.isEmpty(text)) {
            // Visibility is only set when it differs from the current value.
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
    }
}
