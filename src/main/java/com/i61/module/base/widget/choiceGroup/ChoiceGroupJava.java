package com.i61.module.base.widget.choiceGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 单选组：点击一个子项时只有它处于选中状态
 */
public class ChoiceGroupJava extends LinearLayout {

    public ChoiceGroupJava(Context context) {
        this(context, null);
    }

    public ChoiceGroupJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(getChildAt(i) == v);
            }
        });
    }
}
