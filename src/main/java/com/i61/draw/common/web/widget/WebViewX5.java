/*
 * X5 WebView that reports every scroll change to one optional listener. onScrollChanged first runs
 * the normal scroll handling, then passes the new and old offsets on.
 */
package com.i61.draw.common.web.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核WebView，可监听页面滚动
 */
public class WebViewX5 extends WebView {

    private OnCustomScroolChangeListener mOnCustomScroolChangeListener;

    public WebViewX5(Context context) {
        super(context);
    }

    public WebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScroolChangeListener(OnCustomScroolChangeListener listener) {
        mOnCustomScroolChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener receives the same new and old pixel offsets the WebView was given.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnCustomScroolChangeListener != null) {
            mOnCustomScroolChangeListener.onSChanged(l, t, oldl, oldt);
        }
    }

    public interface OnCustomScroolChangeListener {
        void onSChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
