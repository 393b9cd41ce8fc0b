/*
 * Scales ViewPager pages by their offset from the centre. The centred page is shown full size,
 * pages one slot or more away shrink to 80 percent, and pages in between are scaled linearly
 * between the two.
 */
package com.i61.draw.common.widget.vpPageTransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private final static float MAX_SCALE = 1f;
    private final static float MIN_SCALE = 0.8f;
    @Override
    public void transformPage(View page, float position) {
        if (position < -1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Linear between the limits: at position 0.5 the factor is 0.8 + 0.2 × 0.5 = 0.9, at 0
            // it is 1, and at ±1 it is 0.8.
            float scaleFactor = MIN_SCALE + (MAX_SCALE-MIN_SCALE)*(1-Math.abs(position));
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
