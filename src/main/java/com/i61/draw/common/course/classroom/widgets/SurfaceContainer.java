/*
 * A full-size FrameLayout that hosts the video surface from the live SDK. It reads the zOrderOnTop
 * attribute once at inflation and applies it to each surface it creates.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.i61.draw.common.course.R;
import com.i61.draw.common.live.LiveSdk;

public class SurfaceContainer extends FrameLayout {

    boolean isZOrderOnTop;

    SurfaceView surfaceView;

    public SurfaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SurfaceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // If the zOrderOnTop attribute is absent, it defaults to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SurfaceContainer);
        isZOrderOnTop = a.getBoolean(R.styleable.SurfaceContainer_zOrderOnTop,false);
        a.recycle();
    }

    /**
     * Each call builds a new surface from the live manager for managerId and removes the previous
     * one, so at most one surface is attached at a time.
     */
    public SurfaceView getSurfaceView(int managerId){


        if(surfaceView != null){
            removeView(surfaceView);
        }

        surfaceView = LiveSdk.getLiveManager(managerId).creatSurfaceView();
        // The same flag drives both z-order calls, so a surface is either fully on top or left in
        // the default order.
        surfaceView.setZOrderOnTop(isZOrderOnTop);
        surfaceView.setZOrderMediaOverlay(isZOrderOnTop);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 places the surface beneath any other children declared in the container.
        addView(surfaceView,0,layoutParams);

        return surfaceView;
    }



}
