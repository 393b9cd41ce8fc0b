/*
 * Adds nothing to LinearLayout: both constructors pass straight to the parent, so it behaves
 * exactly as a LinearLayout does.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomTabView extends LinearLayout {
    public CustomTabView(Context context) {
        super(context);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
