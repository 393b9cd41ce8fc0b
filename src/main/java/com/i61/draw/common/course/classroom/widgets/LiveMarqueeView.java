/*
 * Draws queued strings one at a time, scrolling each from the left edge until it is fully off the
 * left side, then taking the next. onDraw drives the animation by scheduling its own next redraw:
 * 1000 ms at the start position, 500 ms before the final step and 100 ms otherwise, moving speed
 * pixels each frame. When the queue runs dry it clears the text, stops and calls the completion
 * listener, which must be set before the view draws.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.i61.draw.common.course.R;

import java.util.ArrayDeque;
import java.util.Queue;

public class LiveMarqueeView extends View {

    /**
     * Horizontal draw offset in pixels: 0 puts the text at the left edge, and it falls by speed
     * after each frame.
     */
    private float x = 0;
    private int speed = 5;
    private OnMarqueeCompleteListener marqueeCompleteListener;
    /**
     * The string now scrolling; null or empty makes the next draw take one from the queue.
     */
    private String text = null;
    private Paint paint = new Paint();
    /**
     * False before a string's first frame and after the queue empties; addText resets x only while
     * it is false.
     */
    private boolean isRunning = false;
    private Queue<String> stringQueue = new ArrayDeque<>();


    public LiveMarqueeView(Context context) {
        super(context);
        this.init(context, null);
    }

    /**
     * Defaults are 40 px text in the accent color with speed 5. When XML attributes exist they set
     * size, speed and color, and the color then defaults to black.
     */
    private void init(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        paint.setTextSize(40);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveMarqueeView);
            final int textColor = ta.getColor(R.styleable.LiveMarqueeView_textColor, getResources().getColor(R.color.black));
            paint.setColor(textColor);
            final float textSize = ta.getDimension(R.styleable.LiveMarqueeView_textSize, 40);
            paint.setTextSize(textSize);
            this.speed = ta.getInt(R.styleable.LiveMarqueeView_speed, 5);
        }

    }

    public LiveMarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public LiveMarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    public LiveMarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs);
    }

    /**
     * Nothing here schedules a redraw, so a stopped marquee resumes only on the next onDraw call.
     */
    public void addText(String text) {
        stringQueue.add(text);
        if (!isRunning) {
            x = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With nothing queued the listener is told and no redraw is scheduled, so the loop stops
        // here.
        if (TextUtils.isEmpty(text)) {
            String poll = stringQueue.peek();
            if (poll == null) {
                marqueeCompleteListener.onMarqueeComplete();
                return;
            }
            text = stringQueue.poll();
        }


        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        float mLength = paint.measureText(text);
        // At minus the text width the string is fully off screen. With speed 5 and a 200 px
        // string, that happens at x = -200, after 40 moves.
        if (isRunning && x <= -mLength) {
            String peek = stringQueue.peek();
            if (peek == null) {
                text = null;
                marqueeCompleteListener.onMarqueeComplete();
                isRunning = false;
                return;
            }
            String poll = stringQueue.poll();
            text = poll;
            paint.getTextBounds(poll, 0, poll.length(), rect);
            x = 0;
        }
        if (!isRunning) {
            isRunning = true;
            x = 0;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Centres the text vertically: with height 100, ascent -30 and descent 10, the text height
        // is 40 and the baseline is 30 + 30 = 60.
        float baseY = ((getHeight() - textHeight) / 2) - fm.ascent;
        canvas.drawText(this.text, x, baseY, paint);
        if (x == 0) {
            postInvalidateDelayed(1000);
        } else if (x - speed <= -mLength) {
            postInvalidateDelayed(500);
        } else {
            postInvalidateDelayed(100);
        }
        // The move comes after drawing, so each frame shows the position before it is decremented.
        x -= speed;

    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener marqueeCompleteListener) {
        this.marqueeCompleteListener = marqueeCompleteListener;
    }

    public OnMarqueeCompleteListener getMarqueeCompleteListener() {
        return marqueeCompleteListener;
    }

}
