/*
 * Rounded-rectangle background with a triangular arrow on one side. The Builder collects side,
 * position, arrow height, radius, shadow and colour. apply() pads the view on the arrow side and
 * installs the drawable. On every bounds change the drawable shrinks the body by the arrow height
 * on that side, adds the rounded body and the arrow triangle to one path, and draw fills that
 * path.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A bubble background: a rounded rectangle with an arrow on one side (Gravity.TOP/BOTTOM/LEFT/RIGHT),
 * placed at the start, centre or end of that side.
 */
public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mOrientation;
    private final int mGravity;
    private final int mArrowHeight;
    private final int mRadius;

    private ArrowDrawable(Builder builder) {
        mOrientation = builder.orientation;
        mGravity = builder.gravity;
        mArrowHeight = builder.arrowHeight;
        mRadius = builder.radius;
        mPaint.setColor(builder.color);
        if (builder.shadowSize > 0) {
            // A fixed light shadow around the shape, as wide as shadowSize, with no offset.
            mPaint.setShadowLayer(builder.shadowSize, 0, 0, 0x33000000);
        }
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        // The body leaves an arrowHeight strip on the arrow side; the arrow tip reaches the outer
        // bounds.
        RectF body = new RectF(bounds);
        float a = mArrowHeight;
        switch (mOrientation) {
            case Gravity.TOP: body.top += a; break;
            case Gravity.LEFT: body.left += a; break;
            case Gravity.RIGHT: body.right -= a; break;
            // Any side other than TOP, LEFT or RIGHT, including the default, is treated as BOTTOM.
            default: body.bottom -= a; break;
        }
        mPath.reset();
        mPath.addRoundRect(body, mRadius, mRadius, Path.Direction.CW);
        boolean vertical = mOrientation == Gravity.TOP || mOrientation == Gravity.BOTTOM;
        // Keeps the arrow base, which spans mid-a to mid+a, clear of the rounded corners. Example:
        // width 200, radius 10, height 8 gives start 18 and end 182, so a centred arrow has its
        // base from 92 to 108.
        float start = vertical ? body.left + mRadius + a : body.top + mRadius + a;
        float end = vertical ? body.right - mRadius - a : body.bottom - mRadius - a;
        // START, LEFT and TOP put the arrow at start; END, RIGHT and BOTTOM put it at end; any
        // other value centres it.
        float mid = mGravity == Gravity.START || mGravity == Gravity.LEFT || mGravity == Gravity.TOP ? start
                : mGravity == Gravity.END || mGravity == Gravity.RIGHT || mGravity == Gravity.BOTTOM ? end : (start + end) / 2;
        Path arrow = new Path();
        switch (mOrientation) {
            case Gravity.TOP:
                arrow.moveTo(mid - a, body.top); arrow.lineTo(mid, bounds.top); arrow.lineTo(mid + a, body.top); break;
            case Gravity.LEFT:
                arrow.moveTo(body.left, mid - a); arrow.lineTo(bounds.left, mid); arrow.lineTo(body.left, mid + a); break;
            case Gravity.RIGHT:
                arrow.moveTo(body.right, mid - a); arrow.lineTo(bounds.right, mid); arrow.lineTo(body.right, mid + a); break;
            default:
                arrow.moveTo(mid - a, body.bottom); arrow.lineTo(mid, bounds.bottom); arrow.lineTo(mid + a, body.bottom); break;
        }
        arrow.close();
        mPath.addPath(arrow);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners and the area around the arrow stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int orientation = Gravity.BOTTOM;
        private int gravity = Gravity.CENTER;
        private int arrowHeight;
        private int shadowSize;
        private int radius;
        private int color;

        public Builder(Context context) {
        }

        public Builder setArrowOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setArrowGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setArrowHeight(int arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder setShadowSize(int shadowSize) {
            this.shadowSize = shadowSize;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.color = color;
            return this;
        }

        /** Makes the bubble the view's background, with room for the arrow in the view's padding. */
        public void apply(View view) {
            // Padding grows only on the arrow side, so content stays inside the rounded body.
            int extra = arrowHeight;
            view.setPadding(view.getPaddingLeft() + (orientation == Gravity.LEFT ? extra : 0),
                    view.getPaddingTop() + (orientation == Gravity.TOP ? extra : 0),
                    view.getPaddingRight() + (orientation == Gravity.RIGHT ? extra : 0),
                    view.getPaddingBottom() + (orientation == Gravity.BOTTOM ? extra : 0));
            // Software rendering is used so the paint's shadow layer on the path is drawn; older
            // Android versions do not draw path shadows with hardware acceleration.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(new ArrowDrawable(this));
        }
    }
}
