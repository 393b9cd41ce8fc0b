/*
 * Holds the surface view, the render mode and the stream identifiers that bind local or remote
 * video to a display, and its three constructors each fill a different subset of the public
 * fields.
 */
package com.i61.draw.common.live.entity;

import android.view.SurfaceView;

/**
 * 用以本地用户或者远程用户绑定SurfaceView的显示参数
 */
 
public class LiveVideoCanvas {
    /**
     * 如果视图的长宽比与视频分辨率的长宽比不同，视频边缘会被裁剪。
     */
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    /**
     * Video display view.
     */
    public SurfaceView view;

    /**
     * Render mode of the video.
     */
    public int renderMode;

    /**
     * The ID of the remote user.
     */
    public String uid;
    
    /**
     * 频道 ID
     */
    public String channelId;

    /**
     * Sets only the view and the render mode, so uid and channelId stay null.
     */
    public LiveVideoCanvas(SurfaceView view) {
        this.view = view;
        this.renderMode = RENDER_MODE_HIDDEN;
    }

    public LiveVideoCanvas(SurfaceView view, int renderMode, String uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    /**
     * channelId comes before uid in the parameter list.
     */
    public LiveVideoCanvas(SurfaceView view, int renderMode, String channelId, String uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.channelId = channelId;
        this.uid = uid;
    }
}
