// Stand-in for XToast (com.github.getActivity:XToast, not served): a floating window over an
// Activity, added to the Activity's WindowManager with the given layout, gravity and animation;
// texts and clicks are set on its views; listeners hear show and dismiss.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.xtoast.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private OnToastListener listener;
    private boolean showing;

    public XToast(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        this.decorView = new FrameLayout(activity);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public X setView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    public X setAnimStyle(int animStyle) {
        params.windowAnimations = animStyle;
        return (X) this;
    }

    public X setDraggable(BaseDraggable draggable) {
        draggable.start(this);
        return (X) this;
    }

    public X setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return (X) this;
    }

    /** A click anywhere on the window's content. */
    public X setOnClickListener(OnClickListener<? extends View> listener) {
        View content = getContentView();
        content.setOnClickListener(v -> ((OnClickListener<View>) listener).onClick(this, v));
        return (X) this;
    }

    public X setOnToastListener(OnToastListener listener) {
        this.listener = listener;
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public View getContentView() {
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : decorView;
    }

    /**
     * Nothing removes the window when the Activity is destroyed, so cancel must be called first;
     * the library watches the Activity's lifecycle and cancels itself.
     */
    public void show() {
        if (showing || activity.isFinishing()) {
            return;
        }
        windowManager.addView(decorView, params);
        showing = true;
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        windowManager.removeViewImmediate(decorView);
        showing = false;
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    public interface OnToastListener {
        void onShow(XToast<?> toast);

        void onDismiss(XToast<?> toast);
    }
}
