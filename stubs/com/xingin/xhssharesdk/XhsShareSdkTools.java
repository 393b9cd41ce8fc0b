/*
 * Stand-in for the Xiaohongshu share SDK (not served): a plain share service that lets the app
 * run; a shared note is reported to the share callback as done.
 */
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class XhsShareSdkTools {
    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.xingin.xhs", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
