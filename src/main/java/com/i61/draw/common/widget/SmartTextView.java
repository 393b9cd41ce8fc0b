/*
 * Only brings the base module's SmartTextView into this package; both constructors pass straight
 * through, so all of its behaviour comes from that parent.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文字为空时隐藏的TextView（与 module.base 的 SmartTextView 相同）
 */
public class SmartTextView extends com.i61.module.base.widget.SmartTextView {
    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
