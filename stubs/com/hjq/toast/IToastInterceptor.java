/*
 * Stand-in for hjq Toast (com.hjq:toast, not served): decides whether a toast is shown.
 */
package com.hjq.toast;

import android.widget.Toast;

public interface IToastInterceptor {
    /** True keeps the toast from showing. */
    boolean intercept(Toast toast, CharSequence text);
}
