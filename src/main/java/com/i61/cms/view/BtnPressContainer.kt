/*
 * A FrameLayout that paints itself as a rounded rectangle in a caller-given colour and shrinks to
 * 95% while pressed, returning to full size on release.
 */
package com.i61.cms.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.i61.cms.R

/**
 * Container of a button: takes the button's colour and shrinks a little while pressed.
 */
class BtnPressContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun bgColor(color: Int) {
        // Each call builds a fresh drawable with the dp_8 corner radius and replaces the whole
        // background, not only its colour.
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_8)
            setColor(color)
        }
    }

    fun setClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    /**
     * Scale follows every change of the pressed state, whether it comes from touch handling or
     * from a direct call.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.95f else 1f
        scaleX = scale
        scaleY = scale
    }
}
