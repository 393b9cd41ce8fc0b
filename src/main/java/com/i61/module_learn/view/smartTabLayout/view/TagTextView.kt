/*
 * Adds a round badge to a text view. The normal text is drawn first. Then a non-empty tagText is
 * measured with textPaint, a circle big enough for it plus its paddings is filled with bgPaint in
 * the view's top-right corner, and the tag is drawn centred in it. The color, size and typeface
 * setters write straight into the two paints that onDraw uses.
 */
package com.i61.module_learn.view.smartTabLayout.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null or empty skips the badge entirely.
     */
    var tagText: String? = null
        set
    var tagTextColor: Int = Color.parseColor("#FFFFFF")
        set(value) {
            field = value
            textPaint.color = value
        }
    var tagTextSize: Float = 0f
        set(value) {
            field = value
            textPaint.textSize = value
        }

    var tagTextTypeFace: Typeface? = null
        set(value) {
            field = value
            textPaint.typeface = value
        }

    var tagBgColor: Int = Color.parseColor("#FFFA5936")
        set(value) {
            field = value
            bgPaint.color = value
        }

    /**
     * These paddings are added to the measured text box before the radius is picked, so they
     * enlarge the circle.
     */
    var tagTextPaddingTop: Float = 5f
        set
    var tagTextPaddingBottom: Float = 5f
        set
    var tagTextPaddingStart: Float = 5f
        set
    var tagTextPaddingEnd: Float = 5f
        set

    private val textRect: Rect = Rect()

    /**
     * Built once at construction, so tagTextTypeFace is still null here; its setter pushes later
     * values into this paint.
     */
    private val textPaint: Paint = Paint().apply {
        color = tagTextColor
        textSize = tagTextSize
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        tagTextTypeFace?.let {//设置字体
            typeface = it
        }
    }

    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = tagBgColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tagText.isNullOrEmpty()) {
            return
        }

        val text = tagText!!
        textPaint.getTextBounds(text, 0, text.length, textRect)

        val fontMetricsInt = textPaint.fontMetricsInt
        // Example: text 20 px wide with the default paddings gives 30; an 18 px line height plus
        // paddings gives 28, so the radius is 15.
        var width =
            textRect.right - textRect.left + tagTextPaddingStart + tagTextPaddingEnd
        var height =
            fontMetricsInt.bottom - fontMetricsInt.top + tagTextPaddingTop + tagTextPaddingBottom

        //取较大的一方值作为圆的半径
        val radius = if (width > height) width / 2 else height / 2

        // Both become the circle centre: radius in from the right edge and radius down from the
        // top, so the circle touches both edges.
        width = radius.toFloat()
        height = radius.toFloat()

        // 画圆背景
        canvas.drawCircle(this.width - width, height, radius.toFloat(), bgPaint)

        //计算baseline
        val textCenterVerticalBaseline =
            radius + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom

        // 绘制文字
        canvas.drawText(
            text,
            this.width - width,
            textCenterVerticalBaseline.toFloat(),
            textPaint
        )
    }

}
