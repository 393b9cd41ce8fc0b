/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): the members
 * the app calls, written from those calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A text footer: "loading" while more is loaded, "no more data" at the end, hidden otherwise. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final TextView mTitle;
    private float mProgressSize;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitle);
        setVisibility(GONE);
    }

    /**
     * Here this pads the text; in the library it sets the space between the arrow and progress
     * images and the text.
     */
    public ClassicsFooter setDrawableMarginRight(int px) {
        mTitle.setPadding(px, 0, 0, 0);
        return this;
    }

    public ClassicsFooter setDrawableProgressSize(float dp) {
        mProgressSize = dp;
        setMinimumHeight((int) (dp * getResources().getDisplayMetrics().density));
        return this;
    }

    /**
     * The library's footer is told the old and new RefreshState rather than two flags.
     */
    @Override
    public void onStateChanged(boolean loading, boolean noMoreData) {
        mTitle.setText(loading ? REFRESH_FOOTER_LOADING : noMoreData ? REFRESH_FOOTER_NOTHING : "");
        setVisibility(loading || noMoreData ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
