/*
 * Reads one layout resource when it is built and inflates it only on the first
 * setVisibility(VISIBLE), so content that is never shown is never built. The listener gets
 * onInflate once, before the first onVisibility, and then onVisibility on every call, even when
 * the visibility does not change.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 延迟加载的占位容器：第一次设为可见时才加载 android:layout 指定的布局（加载后的视图作为子视图留在容器内），
 * 每次可见性变化都通知监听者
 */
public class CustomViewStub extends FrameLayout {
    private final int mLayoutResource;
    private View mInflatedView;
    private OnViewStubListener mOnViewStubListener;

    public CustomViewStub(Context context) {
        this(context, null);
    }

    public CustomViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout});
        // Index 0 is android:layout, the only attribute requested; 0 means none was given, and
        // then nothing is ever inflated.
        mLayoutResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public void setOnViewStubListener(OnViewStubListener listener) {
        mOnViewStubListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && mInflatedView == null && mLayoutResource != 0) {
            // Using this as the parent with attachToRoot false gives the child FrameLayout params
            // from its XML; addView then attaches it once, because mInflatedView is set from then
            // on.
            mInflatedView = LayoutInflater.from(getContext()).inflate(mLayoutResource, this, false);
            addView(mInflatedView);
            if (mOnViewStubListener != null) {
                mOnViewStubListener.onInflate(this, mInflatedView);
            }
        }
        // Runs after inflation, so the new child is already in place when the container becomes
        // visible.
        super.setVisibility(visibility);
        if (mOnViewStubListener != null) {
            mOnViewStubListener.onVisibility(this, visibility);
        }
    }

    public interface OnViewStubListener {
        void onInflate(CustomViewStub stub, View inflatedView);

        void onVisibility(CustomViewStub stub, int visibility);
    }
}
