/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView (the view TRTC renders into). Not served; this plain stand-in
 * only wraps the SurfaceView it is given, so the TRTC stand-in can tell which view a stream is attached to.
 */
package com.tencent.rtmp.ui;

import android.view.SurfaceView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private final SurfaceView surfaceView;

    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
        this.surfaceView = surfaceView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
