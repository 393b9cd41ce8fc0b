/*
 * Logs where each toast was raised. On every toast it walks the current stack past ToastUtils
 * frames, writes the first other frame's file and line with the toast text to the debug log, and
 * returns false on every path.
 */
package com.i61.draw.common.application;

import android.os.Build;
import android.widget.Toast;

import com.hjq.toast.IToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.i61.module.log.LogUtil;

public final class ToastInterceptor implements IToastInterceptor {

    private String TAG = "ToastInterceptor";
    @Override
    public boolean intercept(Toast toast, CharSequence text) {
        final StackTraceElement[] stackArray = new Throwable().getStackTrace();
        // Starting at 2 skips frame 0, which is this method, and frame 1, its direct caller. The
        // loop stops at the first frame outside ToastUtils.
        for (int index = 2; stackArray.length > 2 && index < stackArray.length; index++) {
            StackTraceElement element = stackArray[index];
            String className = element.getClassName();
            if (ToastUtils.class.getName().equals(className)) {
                continue;
            }
            String position = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
            if (position.length() > 23 && Build.VERSION.SDK_INT < 24) { // Android 7.0 以下截断到 23 个字符
                position = position.substring(0, 23);
            }
            LogUtil.debug(TAG, position + " , " + text.toString());
            return false;
        }
        return false;
    }
}
