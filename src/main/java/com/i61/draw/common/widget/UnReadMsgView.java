/*
 * Adds nothing to AppCompatTextView: both constructors pass straight through, so it looks and
 * behaves as a plain AppCompatTextView.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnReadMsgView extends AppCompatTextView {
    public UnReadMsgView(Context context) {
        super(context);
    }

    public UnReadMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
