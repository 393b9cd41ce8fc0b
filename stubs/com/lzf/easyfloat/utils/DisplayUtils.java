// Stand-in for EasyFloat (com.lzf.easyfloat, not served): unit conversion.
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
