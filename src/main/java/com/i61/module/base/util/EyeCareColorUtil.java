/*
 * Maps a percentage linearly to an ARGB colour that grows more opaque and darker as the percentage
 * rises; 0 or less gives a fully transparent colour.
 */
package com.i61.module.base.util;

import android.graphics.Color;

/**
 * Colour of the eye-care overlay: a warm, translucent filter that takes out more blue the higher
 * the percentage.
 */
public class EyeCareColorUtil {

    public static int getFilterColor(int blueFilterPercent) {
        // Clamps to 0-80 and scales to 0..1, so 40 gives 0.5, which is alpha 90 with rgb (105, 95,
        // 30); 80 or more gives alpha 180 with rgb (10, 10, 0).
        float level = Math.max(0, Math.min(80, blueFilterPercent)) / 80f;
        int a = (int) (level * 180);
        int r = (int) (200 - level * 190);
        int g = (int) (180 - level * 170);
        int b = (int) (60 - level * 60);
        return Color.argb(a, r, g, b);
    }
}
