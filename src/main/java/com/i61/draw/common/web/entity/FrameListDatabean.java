/*
 * Pairs one PaintFrameData frame entry with a clicked flag that reads false until setClick(true)
 * is called.
 */
package com.i61.draw.common.web.entity;

public class FrameListDatabean {

    private boolean isClick;//是否点击
    private PaintFrameData.DataBean data;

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
