/*
 * In init, sets up single-line text with marquee ellipsizing and a repeat limit of -1, which
 * scrolls without end. setMarqueeEnable starts or stops the scrolling through the selected state,
 * so the view doesn't need focus.
 */
package com.i61.cms.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One-line text that scrolls endlessly once the marquee is enabled, without needing focus.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun setMarqueeEnable(enable: Boolean) {
        // a selected TextView runs its marquee
        isSelected = enable
    }
}
