/*
 * Converts between dp, sp and pixels and reports screen sizes. All of these read the resources of
 * the application that BaseManager holds, so they need no Activity but follow the application's
 * configuration. It also sets up an immersive title bar and pins density and font scale on a given
 * set of resources.
 */
package com.i61.module.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.i61.module.base.BaseManager;

/**
 * Sizes and screen metrics of the application's resources.
 */
public class UiUtils {

    public static Resources getResources() {
        return BaseManager.getInstance().getApplication().getResources();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static float px2dp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system font
        // size setting.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Width of the application window in pixels. */
    public static int getScreenWidth() {
        // These application metrics can leave out areas taken by system bars, while
        // getDisplayWidth reports the full physical size.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Full size of the display, system bars included. */
    public static int getDisplayWidth() {
        return getRealMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return getRealMetrics().heightPixels;
    }

    private static DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) BaseManager.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills in the full display size, including areas that the window metrics
        // may leave out.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /** Puts the title view below the status bar of an immersive screen. */
    public static void setImmersionBar(Activity activity, ImmersionBar immersionBar, View titleView) {
        // When no ImmersionBar is given, a new one is made for the activity; when there is no
        // title view, nothing is initialised and the status bar stays as it is.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(activity);
        }
        if (titleView != null) {
            immersionBar.titleBar(titleView).init();
        }
    }

    /** Keeps the device's own density and a font scale of 1 when the user changes the system scale. */
    public static void disabledDisplayDpiChange(Resources res) {
        Configuration config = res.getConfiguration();
        // The configuration is written only when a value differs, so repeated calls cost nothing
        // after the first change.
        if (config.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE || config.fontScale != 1f) {
            config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
