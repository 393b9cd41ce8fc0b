/*
 * Outlines its text by drawing it twice in each frame: first as a white stroke, then filled in the
 * text colour on top.
 */
package com.i61.module.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose letters get a white outline.
 */
public class StrokeTextView extends AppCompatTextView {
    private static final float STROKE_DP = 2f;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is saved here because setTextColor below replaces it for the stroke pass.
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels, for example 6 px at density 3; the half of the stroke that
        // lies inside the glyphs is covered by the fill pass.
        paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        // The paint ends in FILL with the original colour, so after drawing the view is back in
        // the state its callers set.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
