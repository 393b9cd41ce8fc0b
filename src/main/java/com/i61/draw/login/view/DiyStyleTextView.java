/*
 * Adds nothing to AppCompatTextView: both constructors only pass their arguments on, so it behaves
 * exactly as the plain view.
 */
package com.i61.draw.login.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DiyStyleTextView extends AppCompatTextView {
    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
