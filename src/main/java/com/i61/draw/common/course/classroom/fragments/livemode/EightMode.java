/*
 * Three-by-three grid whose cell size splits the screen into thirds after two gaps each way.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

/**
 *  三行三列
 */
public class EightMode extends LiveMode {

    public EightMode(int currentScreenWidth, int currentScreenHeight) {
        this.currentScreenWidth = currentScreenWidth;
        this.currentScreenHeight = currentScreenHeight;


        // E.g. height 600 with a 4px margin gives (600 - 8) / 3 = 197, and integer division drops
        // the remainder.
        mItemHeight = getLeftHeight() / 3;
        mItemWidth = getLeftWidth() / 3;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 3;
    }

    @Override
    public int currentResolverType() {
        return 8;
    }
}
