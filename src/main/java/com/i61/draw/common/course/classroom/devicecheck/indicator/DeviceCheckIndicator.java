/*
 * A custom view that draws a horizontal step bar of totalStep circles joined by short lines.
 * Circles with an index below currentStep use the selected drawable and red connectors; the rest
 * use the default drawable and gray connectors. onMeasure sizes the width to fit every step
 * exactly, and setCurrentStep triggers a redraw.
 */
package com.i61.draw.common.course.classroom.devicecheck.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.i61.draw.common.course.R;

public class DeviceCheckIndicator extends View {

    private int totalStep = 7; //总共多少步

    /**
     * Counts selected circles rather than giving a zero-based index. A value of 1 highlights only
     * the first circle; 3 highlights three circles and the two lines between them.
     */
    private int currentStep = 1;//当前步骤

    private Drawable selectedDrawable;
    private Drawable defaultDrawable;

    private int circleSize;//圆圈大小

    private int lineWidth;//线的宽度

    private int lineHeigh = 2;//线的高度

    private Paint mPaint;

    public DeviceCheckIndicator(Context context) {
        super(context);
        init();
    }

    public DeviceCheckIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceCheckIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        selectedDrawable = getContext().getResources().getDrawable(R.drawable.device_check_indicator_circle_selected);

        // Both sizes come from dimension resources and are truncated to whole pixels.
        circleSize = (int) getContext().getResources().getDimension(R.dimen.dp_10);

        lineWidth = (int) getContext().getResources().getDimension(R.dimen.dp_20);

        selectedDrawable.setBounds(0, 0, 30, 30);

        defaultDrawable = getContext().getResources().getDrawable(R.drawable.device_check_indicator_circle_default);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each step takes a slot of circleSize+lineWidth. With circleSize 10 and lineWidth 20,
        // step 2 has its connector from 40 to 60 and its circle from 60 to 70, so each line sits
        // just left of its circle.
        for (int i = 0; i < totalStep; i++) {

            if (i < currentStep) {
                // Step 0 has no line before it when selected. When unselected, its gray line falls
                // at negative x, outside the view.
                if(i!=0){
                    mPaint.setColor(Color.parseColor("#E41E3C"));
                    canvas.drawRect((circleSize+lineWidth)*i-lineWidth, circleSize/2-lineHeigh/2,(circleSize+lineWidth)*(i+1)-lineWidth, circleSize/2+lineHeigh/2, mPaint);
                }

                selectedDrawable.setBounds((circleSize+lineWidth)*i, 0, (circleSize+lineWidth)*(i+1)-lineWidth, circleSize);
                selectedDrawable.draw(canvas);
            } else {
                mPaint.setColor(Color.parseColor("#C4C4C4"));

                canvas.drawRect((circleSize+lineWidth)*i-lineWidth, circleSize/2-lineHeigh/2,(circleSize+lineWidth)*(i+1)-lineWidth, circleSize/2+lineHeigh/2, mPaint);

                defaultDrawable.setBounds((circleSize+lineWidth)*i, 0, (circleSize+lineWidth)*(i+1)-lineWidth, circleSize);
                defaultDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is totalStep circles plus one fewer gaps. Seven circles of 10 with gaps of 20
        // give 70+120=190, while the height keeps what super measured.
        setMeasuredDimension(circleSize * totalStep + +(totalStep - 1) * lineWidth, getMeasuredHeight());
    }

    /**
     * 设置当前步骤
     *
     * @param currentStep
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    /**
     * 设置总共有多少步
     *
     * @param totalStep
     */
    public void setTotalStep(int totalStep) {
        // The new count is read on the next measure and draw pass.
        this.totalStep = totalStep;
    }
}
