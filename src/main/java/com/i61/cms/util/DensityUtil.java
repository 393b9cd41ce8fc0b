/*
 * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
 * truncating. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
 */
package com.i61.cms.util;

import android.content.Context;

/**
 * dp to pixels with the context's display density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
