/*
 * A Dialog whose show and dismiss first check the Activity behind it, skipping the call when that
 * Activity is finishing or destroyed, so no window is added to or removed from a dead screen. For
 * any other context, show proceeds as usual and dismiss swallows any Exception thrown by the
 * framework.
 */
package com.i61.module.base.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseDialogI61 extends Dialog {
    public BaseDialogI61(@NonNull Context context) {
        super(context);
    }

    public BaseDialogI61(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialogI61(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        Context context = this.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }

            // isDestroyed is available only from API 17, so older devices fall back to catching a
            // failed dismiss.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isDestroyed()) {
                    super.dismiss();
                }
            } else {
                dismissWithExceptionHandling();
            }
        } else {
            dismissWithExceptionHandling();
        }
    }

    /**
     * Exceptions are dropped here, while Errors and other Throwables are thrown on.
     */
    private void dismissWithExceptionHandling(){
        try {
            super.dismiss();
        } catch (Exception e) {
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void show() {
        Context context = this.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }
}
