/*
 * One row of two cells side by side.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 *  1行2列的 2 模式
 */
public class TwoMode extends LiveMode {

    public TwoMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;


        // Height is three quarters of the screen rather than derived from rows, so a 600px screen
        // gives 450; width halves the space left after one column gap.
        mItemHeight = currentScreenHeight * 3 /4;
        mItemWidth = getLeftWidth() / 2;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int currentResolverType() {
        return 2;
    }

}
