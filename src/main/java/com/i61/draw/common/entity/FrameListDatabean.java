/*
 * Pairs a PaintFrameData.DataBean with a click flag that starts false and changes only through
 * setClick.
 */
package com.i61.draw.common.entity;

import com.i61.draw.common.web.entity.PaintFrameData;

public class FrameListDatabean {
    private PaintFrameData.DataBean data;
    private boolean isClick;

    public PaintFrameData.DataBean getData() {
        return data;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setData(PaintFrameData.DataBean data) {
        this.data = data;

    }
}
