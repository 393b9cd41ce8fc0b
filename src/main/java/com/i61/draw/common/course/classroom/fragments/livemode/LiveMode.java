/*
 * Base for grid layouts of equal cells: each subclass stores the screen size in its constructor,
 * then divides the space left after the margins between cells by its row and column counts to get
 * a cell size. The margin is 2dp in both directions.
 */
package com.i61.draw.common.course.classroom.fragments.livemode;

import android.content.Context;

import com.i61.module.base.util.UiUtils;

public abstract class LiveMode {

    /**
     * 正常显示 item 的宽高
     */
    protected int mItemHeight;
    protected int mItemWidth;

    /**
     * 需要绘制分割线的 item 宽高
     */
    protected int mItemDecorationHeight;
    protected int mItemDecorationWidth;

    /**
     * 当前屏幕宽高
     */
    protected int currentScreenHeight = 0;
    protected int currentScreenWidth = 0;

    /**
     * Only updates the stored size; cell sizes already computed in a subclass constructor are not
     * recalculated.
     */
    public void setCurrentScreenHeight(int height) {
        currentScreenHeight = height;
    }

    public void setCurrentScreenWidth(int width) {
        currentScreenWidth = width;
    }

    public int getCurrentScreenHeight() {
        return currentScreenHeight;
    }

    public int getCurrentScreenWidth() {
        return currentScreenWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemDecorationHeight() {
        return mItemDecorationHeight;
    }

    public int getItemDecorationWidth() {
        return mItemDecorationWidth;
    }

    /**
     *  容器的行数
     */
    public abstract int getRowCount();

    /**
     *  容器的列数
     */
    public abstract int getColumnCount();

    /**
     * 竖方向的间距
     */
    protected int getVerMargin() {
        return UiUtils.dp2px(2.0F);
    }

    /**
     * 横方向的间距
     */
    protected int getHorMargin() {
        return UiUtils.dp2px(2.0F);
    }

    protected int getLeftWidth() {
        // Space left for cells after the gaps between columns, e.g. width 1000 with 3 columns and
        // a 4px margin gives 1000 - 4 * 2 = 992.
        return currentScreenWidth - (getHorMargin() * (getColumnCount()-1));
    }

    protected int getLeftHeight() {
        // Same for height, subtracting one vertical margin for each gap between rows.
        return currentScreenHeight - (getVerMargin() * (getRowCount() -1));
    }

    public void resolver(Context context) {

    }

    public abstract int currentResolverType();
}
