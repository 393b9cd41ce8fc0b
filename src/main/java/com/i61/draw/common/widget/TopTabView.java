/*
 * Inflates the tab layout in the constructor, copies android:text into it, and starts unselected.
 * setSelect is the only place that changes the look, so mSelect and what is shown always agree.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.i61.draw.live.databinding.ItemTopTabViewBinding;

/**
 * 顶部标签：文字取自 android:text，选中时文字加粗并显示下划线
 */
public class TopTabView extends FrameLayout {
    private final ItemTopTabViewBinding mBinding;
    private boolean mSelect;

    public TopTabView(Context context) {
        this(context, null);
    }

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ItemTopTabViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText(0) gives null when android:text is absent, and the tab is then left blank.
        mBinding.tvTabContent.setText(typedArray.getText(0));
        typedArray.recycle();
        setSelect(false);
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
        mBinding.tvTabContent.setTypeface(null, select ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE rather than GONE keeps the underline's space, so selecting a tab does not
        // shift its text.
        mBinding.llTabBottomLine.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }
}
