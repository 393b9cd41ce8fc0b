// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): how one track is chosen; the stand-in plays the file's default tracks.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
