/*
 * Stand-in for hjq Toast (com.hjq:toast, not served): shows short system toasts from any thread,
 * through the interceptor set at start.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static IToastInterceptor interceptor;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setInterceptor(IToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    public static void show(int id) {
        show(application.getText(id));
    }

    public static void show(Object object) {
        show(object == null ? null : (CharSequence) String.valueOf(object));
    }

    public static void show(CharSequence text) {
        // Before init this returns silently, where the library throws when used uninitialised.
        if (application == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            if (interceptor == null || !interceptor.intercept(toast, text)) {
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
