/*
 * Screen-size and EditText helpers. Width and height come from the window manager's default
 * display and are cached in static fields on first use, with -1 meaning not measured yet. Later
 * calls return the cached value even if the display size changes.
 */
package com.i61.module.base.util.view;

import android.content.Context;
import android.graphics.Point;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 视图工具类
 */
public class ViewUtil {
    public static int ScreenWidth = -1;
    public static int ScreenHeight = -1;

    public static int getScreenHeight(Context context) {
        if (ScreenHeight < 0) {
            ScreenHeight = getScreenHeight(context, true);
        }
        return ScreenHeight;
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getScreenWidth(Context context) {
        if (ScreenWidth < 0) {
            ScreenWidth = getScreenWidth(context, true);
        }

        return ScreenWidth;
    }


    /**
     * Disabling also sets TYPE_NULL so no soft keyboard opens; enabling restores the given
     * inputType.
     */
    public static void setEditable(EditText editText, boolean editable, int inputType) {
        if (editable) {
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setInputType(inputType);
        } else {
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * includeDisplayButtons does not change the result. Both overloads read the display size fresh
     * each time, with no caching.
     */
    public static int getScreenHeight(Context context, boolean includeDisplayButtons) {
        Point point = getScreenSize(context);
        return point.y;
    }

    public static int getScreenWidth(Context context, boolean includeDisplayButtons) {
        Point point = getScreenSize(context);
        return point.x;
    }
}
