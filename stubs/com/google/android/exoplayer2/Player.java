// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the player states and their listener.
package com.google.android.exoplayer2;

public interface Player {

    /** No media prepared, or the media failed to load. */
    int STATE_IDLE = 1;
    /** Media is being loaded. */
    int STATE_BUFFERING = 2;
    /** Media is loaded and can play. */
    int STATE_READY = 3;
    /** Media has played to its end. */
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
