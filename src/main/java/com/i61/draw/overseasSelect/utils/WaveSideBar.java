/*
 * Splits its height into 27 equal bands, A to Z and then "#", draws each letter in its band and
 * maps the touch height to a band. The chosen band is drawn highlighted and reported to the
 * listener once per change, until the finger lifts.
 */
package com.i61.draw.overseasSelect.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：按住或滑过某个字母时回调该字母
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    /**
     * Index of the highlighted letter, or -1 while the bar is not touched.
     */
    private int mChoose = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#E41E3C") : Color.parseColor("#666666"));
            // The baseline sits a quarter band above the bottom of each band.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 gives 20 px bands, so y 45 falls in band 2, "C"; a y below the
        // bar gives an index of 27 or more, which is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice lets the same letter be reported again on the next press.
                mChoose = -1;
                break;
            default:
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
