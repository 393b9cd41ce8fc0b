/*
 * Draws an ImageView clipped to a rounded rectangle whose four corner radii come from layout
 * attributes. The constructor reads the radii once, onLayout stores the current size, and onDraw
 * builds a clip path from both before letting ImageView draw the image. When the view is not
 * larger than the biggest radius, it draws unclipped.
 */
package com.i61.module.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.i61.module.base.R;

/**
 * 说明：自定义imageView四个角的弧角
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView2 extends ImageView {
    /**
     * Set by onLayout; both stay 0 until the first layout, so any earlier draw skips clipping.
     */
    private float width;
    private float height;
    /**
     * 左上角圆角
     */
    private float radiusTopLeft;

    /**
     * 右上角圆角
     */
    private float radiusTopRight;

    /**
     * 左下角圆角
     */
    private float radiusBottomLeft;

    /**
     * 右下角圆角
     */
    private float radiusBottomRight;

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Canvas.clipPath is not supported on hardware-accelerated canvases before API 18, so
        // older devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // With null attrs, as from the one-argument constructor, every radius falls back to 0,
        // which gives a plain rectangular clip.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView2);
        radiusTopLeft = typedArray.getDimension(R.styleable.RoundImageView2_radiusTopLeft, 0);
        radiusTopRight = typedArray.getDimension(R.styleable.RoundImageView2_radiusTopRight, 0);
        radiusBottomLeft = typedArray.getDimension(R.styleable.RoundImageView2_radiusBottomLeft, 0);
        radiusBottomRight = typedArray.getDimension(R.styleable.RoundImageView2_radiusBottomRight, 0);

        typedArray.recycle();
    }

    /**
     * 获取圆角的最大值
     */
    private float getMaxRadius() {
        // Each branch returns a radius only if it is at least as large as the other three, so ties
        // go to the earlier corner; e.g. 20, 30, 30, 10 returns 30 from the top-right branch.
        if (radiusTopLeft >= radiusTopRight && radiusTopLeft >= radiusBottomLeft && radiusTopLeft >= radiusBottomRight) {
            return radiusTopLeft;
        } else if (radiusTopRight >= radiusTopLeft && radiusTopRight >= radiusBottomLeft && radiusTopRight >= radiusBottomRight) {
            return radiusTopRight;
        } else if (radiusBottomLeft >= radiusTopLeft && radiusBottomLeft >= radiusTopRight && radiusBottomLeft >= radiusBottomRight) {
            return radiusBottomLeft;
        } else if (radiusBottomRight >= radiusTopLeft && radiusBottomRight >= radiusTopRight && radiusBottomRight >= radiusBottomLeft) {
            return radiusBottomRight;
        } else {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clip only when the view is strictly larger than the biggest radius on both axes; e.g.
        // radius 50 with height 50 draws the plain image.
        if (!(width > getMaxRadius() && height > getMaxRadius())) {
            super.onDraw(canvas);
            return;
        }
        // The path runs clockwise from the end of the top-left corner, and each corner is a
        // quadratic curve using the corner point as control; with 200x100 and all radii 20, the
        // top edge goes from (20,0) to (180,0), then curves via (200,0) to (200,20).
        Path path = new Path();
        path.moveTo(radiusTopLeft, 0);
        path.lineTo(width - radiusTopRight, 0);
        path.quadTo(width, 0, width, radiusTopRight);
        path.lineTo(width, height - radiusBottomRight);
        path.quadTo(width, height, width - radiusBottomRight, height);
        path.lineTo(radiusBottomLeft, height);
        path.quadTo(0, height, 0, height - radiusBottomLeft);
        path.lineTo(0, radiusTopLeft);
        path.quadTo(0, 0, radiusTopLeft, 0);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

}
