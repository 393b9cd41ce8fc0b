/*
 * Four-by-four grid of equal cells, sized from the screen after three gaps each way.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 * 4行4列
 */
public class ThirteenMode extends LiveMode{

    public ThirteenMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;

        // E.g. width 1000 with a 4px margin gives (1000 - 12) / 4 = 247.
        mItemWidth = getLeftWidth() / 4;
        mItemHeight = getLeftHeight() / 4;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getRowCount() {
        return 4;
    }

    @Override
    public int currentResolverType() {
        return 13;
    }

}
