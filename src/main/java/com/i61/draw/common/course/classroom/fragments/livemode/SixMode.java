/*
 * Grid of two rows and three columns, with cells sized from the screen after the gaps.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 * 2行3列
 */
public class SixMode extends LiveMode {

    public SixMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;


        // E.g. height 600 with a 4px margin gives (600 - 4) / 2 = 298.
        mItemHeight = getLeftHeight() / 2;
        mItemWidth = getLeftWidth() / 3;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int currentResolverType() {
        return 6;
    }

}
