/*
 * Keeps the activity's content view above the soft keyboard. A global-layout listener measures the
 * visible window height on each layout pass, and when it changes it sets the content child's
 * height to match. The helper object stays alive only through that listener. assistActivity must
 * run after setContentView, because the constructor reads the first child of android.R.id.content.
 */
package com.i61.draw.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * The first child of the content FrameLayout; this is the view whose height gets resized.
     */
    private View mChildOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Visible height seen on the last resize; it starts at 0, so the first layout pass always
     * resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                                                                @Override
                                                                public void onGlobalLayout() {
                                                                    possiblyResizeChildOfContent();
                                                                }
                                                            };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        // The local copy shadows the field; the field is updated only after a resize.
        int usableHeightPrevious = this.usableHeightPrevious;
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // A loss of more than a quarter of the root height counts as a keyboard; with root
            // 2000 and usable 1200 the difference is 800, over 500, so the height becomes 1200.
            // With usable 1900 the difference is 100, so the height goes back to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            this.usableHeightPrevious = usableHeightNow;
        }
    }
}
