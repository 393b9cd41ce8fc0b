// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a view that shows the player's video on a surface.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * A previous player keeps its surface callback in this stub, where ExoPlayer's view detaches
     * the old player's video output first.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** The stand-in shows no playback controls, so there is nothing to hide. */
    public void hideController() {
    }
}
