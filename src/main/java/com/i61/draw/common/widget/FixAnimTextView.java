/*
 * Adds nothing to AppCompatTextView: both constructors pass straight through, so it draws and
 * animates as a plain AppCompatTextView.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FixAnimTextView extends AppCompatTextView {
    public FixAnimTextView(Context context) {
        super(context);
    }

    public FixAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
