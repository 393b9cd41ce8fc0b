/*
 * Grey scratch layer that covers a picture until the user rubs enough of it away. The cover is an
 * off-screen bitmap sized to the view; touch strokes are drawn onto it with a CLEAR paint, which
 * turns those pixels transparent. When a finger lifts, a grid sample of the cover estimates how
 * much is cleared. Once at least half is cleared, the cover is dropped and the listener is called
 * once.
 */
package com.i61.draw.common.web.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 擦一擦：盖在画作上的一层蒙版，手指擦过的地方露出下面的画，擦掉一半后整层消失并回调
 */
public class ShowPictureByWipe extends View {

    private static final int COVER_COLOR = Color.parseColor("#D9D9D9");
    /**
     * Share of sampled points that must be transparent before the wipe counts as finished.
     */
    private static final float FINISH_RATIO = 0.5f;

    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mLastX, mLastY;
    private boolean mFinished;
    private WipeListener mWipeListener;

    public ShowPictureByWipe(Context context) {
        this(context, null);
    }

    public ShowPictureByWipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width of 30 dp, so the eraser keeps the same physical size on any screen density.
        mErasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        // CLEAR writes transparent pixels into the cover instead of painting colour.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public ShowPictureByWipe setWipeListener(WipeListener listener) {
        mWipeListener = listener;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After finishing, no new cover is made. A size change before finishing creates a fresh,
        // fully grey cover and loses the progress so far.
        if (mFinished || w <= 0 || h <= 0) {
            return;
        }
        mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        mCoverCanvas.drawColor(COVER_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false once finished lets touches reach the views below.
        if (mFinished || mCover == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the midpoint, with the last point as control, so fast moves draw
                // a smooth stroke rather than a jagged one.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                // The whole path since ACTION_DOWN is redrawn each move; clearing pixels again has
                // no effect.
                mCoverCanvas.drawPath(mPath, mErasePaint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCoverCanvas.drawPath(mPath, mErasePaint);
                // Coverage is checked only when a finger lifts or the gesture is cancelled, not
                // during the move.
                if (wipedRatio() >= FINISH_RATIO) {
                    finishWipe();
                }
                invalidate();
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    /** 按网格取样，估算已擦掉的比例 */
    private float wipedRatio() {
        int w = mCover.getWidth();
        int h = mCover.getHeight();
        // About 40 samples along the shorter side: a 400x800 cover gives step 10, so a 40x80 grid
        // of 3200 points is checked.
        int step = Math.max(1, Math.min(w, h) / 40);
        int total = 0;
        int cleared = 0;
        for (int x = 0; x < w; x += step) {
            for (int y = 0; y < h; y += step) {
                total++;
                if (Color.alpha(mCover.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        return total == 0 ? 0 : (float) cleared / total;
    }

    private void finishWipe() {
        mFinished = true;
        // With the cover gone, onDraw draws nothing, so the whole picture underneath shows.
        mCover = null;
        mCoverCanvas = null;
        if (mWipeListener != null) {
            mWipeListener.onFinished();
        }
    }

    public interface WipeListener {
        void onFinished();
    }
}
