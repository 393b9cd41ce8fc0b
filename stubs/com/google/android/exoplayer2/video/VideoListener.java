// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): video size and first-frame events of the player.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /** The first frame of the prepared media is showing. */
    default void onRenderedFirstFrame() {
    }
}
