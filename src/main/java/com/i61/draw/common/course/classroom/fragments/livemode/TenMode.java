/*
 * Grid of three rows and four columns of equal cells.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 *  三行四列
 */
public class TenMode extends LiveMode {

    public TenMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;


        // Uses the count methods directly; width 1000 with a 4px margin gives (1000 - 12) / 4 =
        // 247.
        mItemWidth = getLeftWidth() / getColumnCount();
        mItemHeight = getLeftHeight() / getRowCount();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getRowCount() {
        return 3;
    }

    @Override
    public int currentResolverType() {
        return 10;
    }

}
