/*
 * Turns each layout pass of the activity's content into a shown-or-hidden verdict for the soft
 * keyboard, and calls the listener only when that verdict flips. The observer is built through the
 * static factory and hooks itself in during construction; the shown code never removes the hook.
 */
package com.i61.draw.login.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard of an activity opens or closes: the visible part of the window
 * shrinking by more than a quarter of the screen means the keyboard is shown.
 */
public class KeyboardStateObserver {
    private final View mContentView;
    private OnKeyboardVisibilityListener mListener;
    private boolean mKeyboardShown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout; if the frame is
        // empty, the frame itself is watched.
        mContentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyChanged();
            }
        });
    }

    private void possiblyChanged() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 leave 800 px covered, which
        // is above 500, so the keyboard counts as shown; a 100 px navigation bar stays under the
        // threshold.
        boolean shown = screenHeight - visible.bottom > screenHeight / 4;
        // mKeyboardShown starts false, so a first layout with the keyboard closed reports nothing;
        // the state still updates while no listener is set.
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mListener != null) {
                if (shown) {
                    mListener.onKeyboardShow();
                } else {
                    mListener.onKeyboardHide();
                }
            }
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
