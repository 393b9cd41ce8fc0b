/*
 * Holds the label text for one time-divider row; item type 2 selects the divider layout in the
 * course list adapter.
 */
package com.i61.draw.works.myworks.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseDividerItem implements MultiItemEntity {
    /**
     * Unlike the entrance type this is not final, so assigning it changes the layout mapping for
     * adapters built afterwards.
     */
    public static int Type = 2;
    String timeTips;

    public CourseDividerItem(String timeTips) {
        this.timeTips = timeTips;
    }

    @Override
    public int getItemType() {
        return Type;
    }

    public String getTimeTips() {
        return timeTips;
    }

    public void setTimeTips(String timeTips) {
        this.timeTips = timeTips;
    }
}
