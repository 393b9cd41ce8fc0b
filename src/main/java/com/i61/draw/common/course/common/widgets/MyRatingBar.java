/*
 * Turns a SeekBar into a star rating control. init registers a progress listener that converts the
 * bar position into a whole star count. It stores that count in rating, notifies the optional
 * listener and requests a redraw. init also removes the default thumb, background and progress
 * drawables, so onDraw paints only the stars. onSizeChanged sets the star size from the view
 * height, and onDraw splits the width into numStars equal cells, drawing yellow stars below rating
 * and gray ones after it.
 */
package com.i61.draw.common.course.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyRatingBar extends AppCompatSeekBar {

    Drawable starYellow;
    Drawable starGray;
    int numStars = 5;
    /**
     * Starts at 0, so no star is yellow until the bar's progress first changes.
     */
    int rating = 0;
    RatingBarChangeListener ratingBarChangeListener;
    /**
     * Stays 0 until onSizeChanged runs, so earlier draws give the stars zero size.
     */
    int starSize;

    public MyRatingBar(Context context) {
        super(context);
        init(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Map progress to a star count, one segment of the bar per star
                // +1 so that the first segment already selects one star
                rating = (progress / (seekBar.getMax() / numStars)) + 1;
                // Example: max 100 and 5 stars give 20 progress per star. Progress 45 yields
                // 45/20+1 = 3, while progress 100 yields 6, which is capped here to 5.
                if (rating > numStars) rating = numStars;
                if (ratingBarChangeListener != null) ratingBarChangeListener.onRatingBarChange(rating);
                // The stars are painted only in onDraw, so the new rating shows only after this
                // redraw request.
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        starYellow = context.getResources().getDrawable(R.drawable.evaluate_star_yellow);
        starGray = context.getResources().getDrawable(R.drawable.evaluate_star_gray);

        // Remove default Android SeekBar Styling
        super.setThumb(null);
        super.setBackground(null);
        super.setProgressDrawable(null);
    }

    public int getRating() {
        return rating;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a cell of width/numStars pixels, and padding centres the star in its
        // cell. Example: width 500, 5 stars and height 60 give a cell of 100 and padding 20, so
        // star i spans x from 20+100i to 80+100i.
        int padding = (getMeasuredWidth() / numStars - starSize) / 2;
        for (int i = 0; i < numStars; i++) {
            // Indices below rating are drawn yellow, so a rating of 3 lights stars 0, 1 and 2.
            if (i < rating) {
                starYellow.setBounds(padding + (getMeasuredWidth() / numStars) * i, 0, padding + (getMeasuredWidth() / numStars) * i + starSize, starSize);
                starYellow.draw(canvas);
            } else {
                starGray.setBounds(padding + (getMeasuredWidth() / numStars) * i, 0, padding + (getMeasuredWidth() / numStars) * i + starSize, starSize);
                starGray.draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stars are square with a side equal to the view height, so they fill the bar vertically.
        starSize = h;
    }

    public void setNumStars(int numStars) {
        // Does not redraw or cap the current rating; the new count applies on the next progress
        // change or draw.
        this.numStars = numStars;
    }

    public void setRatingBarChangeListener(RatingBarChangeListener ratingBarChangeListener) {
        this.ratingBarChangeListener = ratingBarChangeListener;
    }

    public interface RatingBarChangeListener {
        void onRatingBarChange(int rating);
    }
}
