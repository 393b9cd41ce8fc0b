/*
 * Turns every child added to it, whether from XML or addView, into a choice by giving it a click
 * listener, which replaces any listener the child already had.
 */
package com.i61.module.base.widget.choiceGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of choices of which one is selected at a time: tapping a child selects it.
 */
public class ChoiceGroupJava extends LinearLayout {

    public ChoiceGroupJava(Context context) {
        super(context);
    }

    public ChoiceGroupJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            for (int i = 0; i < getChildCount(); i++) {
                // The clicked child becomes selected and every other child is deselected; until
                // the first tap, no child is selected.
                getChildAt(i).setSelected(getChildAt(i) == v);
            }
        });
    }
}
