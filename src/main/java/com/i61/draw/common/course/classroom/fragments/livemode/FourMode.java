/*
 * Two-by-two grid of equal cells, each half the space left after one gap.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 * 2行2列的 4 模式
 */
public class FourMode extends LiveMode {


    public FourMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;

        // E.g. a 1000x600 screen with a 4px margin gives cells 996 / 2 = 498 wide and 596 / 2 =
        // 298 tall.
        mItemHeight = getLeftHeight() / 2;
        mItemWidth = getLeftWidth() / 2;


    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int currentResolverType() {
        return 4;
    }
}
