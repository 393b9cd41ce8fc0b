/*
 * Pairs a PaintFrameData with a UserPaintData in one mutable holder so that both can be passed
 * along together; it performs no checks, and both fields start as null.
 */
package com.i61.draw.common.entity.share;

import com.i61.draw.common.web.entity.PaintFrameData;

public class ZipPaintFrameBean {
    private PaintFrameData paintFrameData;
    private UserPaintData userPaintData;

    public PaintFrameData getPaintFrameData() {
        return paintFrameData;
    }

    public void setPaintFrameData(PaintFrameData paintFrameData) {
        this.paintFrameData = paintFrameData;
    }

    public UserPaintData getUserPaintData() {
        return userPaintData;
    }

    public void setUserPaintData(UserPaintData userPaintData) {
        this.userPaintData = userPaintData;
    }
}
