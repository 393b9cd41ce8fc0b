/*
 * A single cell that fills the whole given width and height; no margins are subtracted because one
 * row and one column leave no gaps.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 * 完全占满一个屏幕的 1 模式
 */
public class SingleMode extends LiveMode {

    public SingleMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;

        mItemHeight = currentScreenHeight;
        mItemWidth = currentScreenWidth;

    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int currentResolverType() {
        return 1;
    }

}
