// Stand-in for EasyFloat (com.lzf.easyfloat, not served): shows a layout floating over the
// activity's content at a gravity and offset, and hands its touches to the callbacks.
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity mActivity;
        private int mLayoutId;
        private int mGravity;
        private int mOffsetX;
        private int mOffsetY;
        private OnFloatCallbacks mCallbacks;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLayout(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void show() {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null || mLayoutId == 0) {
                if (mCallbacks != null) {
                    mCallbacks.createdResult(false, "no content view or layout", null);
                }
                return;
            }
            View floatView = LayoutInflater.from(mActivity).inflate(mLayoutId, content, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
            // a negative offset moves the view in from the end / bottom edge, as the gravity reads
            lp.leftMargin = Math.max(mOffsetX, 0);
            lp.rightMargin = Math.max(-mOffsetX, 0);
            lp.topMargin = Math.max(mOffsetY, 0);
            lp.bottomMargin = Math.max(-mOffsetY, 0);
            content.addView(floatView, lp);
            if (mCallbacks != null) {
                // The view stays where it was placed and drag and dragEnd are never called, while
                // the real EasyFloat lets the user drag the float by default.
                floatView.setOnTouchListener((v, event) -> {
                    mCallbacks.touchEvent(v, event);
                    return false;
                });
                mCallbacks.createdResult(true, null, floatView);
                mCallbacks.show(floatView);
            }
        }
    }
}
