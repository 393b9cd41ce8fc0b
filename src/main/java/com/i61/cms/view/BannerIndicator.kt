/*
 * Draws a banner page indicator as a row of drawables, where the current page's mark is wider than
 * the others. The base indicator's config supplies the page count, the spacing and the current
 * position. Measuring and drawing use the same dp sizes, so the measured width matches where the
 * marks are drawn. With one page or fewer, both methods stop after the base class's own work.
 */
package com.i61.cms.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.i61.cms.R
import com.youth.banner.indicator.BaseIndicator

class BannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private val selectWidth = SizeUtils.dp2px(10f)
    private val normalWidth = SizeUtils.dp2px(4f)
    private val normalHeight = SizeUtils.dp2px(4f)

    private val drawableNormal: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.banner_indicator_rec_normal)
    }

    private val drawableSelected: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.banner_indicator_rec_selected)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = config.indicatorSize
        if (size <= 1) {
            return
        }
        // Running left edge despite its name. With select 30px, normal 12px, space 6px and
        // position 0, the marks span 0-30, 36-48 and 54-66.
        var tmpTop: Float = 0f
        repeat(size) {
            val w = if (config.currentPosition == it) {
                selectWidth
            } else {
                normalWidth
            }
            val drawable = if (config.currentPosition == it) {
                drawableSelected
            } else {
                drawableNormal
            }

            // Every mark is normalHeight tall whether selected or not. The !! throws if the
            // drawable resource failed to load.
            drawable!!.setBounds(tmpTop.toInt(), 0, (tmpTop + w).toInt(), normalHeight)
            drawable.draw(canvas)
            tmpTop += w + config.indicatorSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = config.indicatorSize
        if (size <= 1) {
            return
        }
        // Fits one selected mark, the rest at normal width, and a gap between each pair. Using the
        // example numbers with three pages: 30 + 12*2 + 6*2 = 66.
        val width = selectWidth + normalWidth * (size - 1) + config.indicatorSpace * (size - 1)
        // Height comes from the config's larger width value rather than from normalHeight.
        val height = Math.max(config.normalWidth, config.selectedWidth)
        setMeasuredDimension(width, height)
    }
}
