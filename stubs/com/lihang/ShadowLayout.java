// Stand-in for ShadowLayout (com.lihang, not served): a layout that draws its child over a soft shadow.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF childRect = new RectF();
    private final float shadowSize;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shadow size, corner radius and colour are fixed here, and attrs is ignored, unlike the
        // real ShadowLayout, which reads them from its hl_ attributes in XML.
        shadowSize = getResources().getDimension(R.dimen.dp_5);
        int inset = (int) shadowSize;
        setPadding(inset, inset, inset, inset);
        setWillNotDraw(false);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowSize, 0, shadowSize / 3, 0x33000000);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(childRect, shadowSize, shadowSize, shadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
