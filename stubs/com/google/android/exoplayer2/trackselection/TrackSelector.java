// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): chooses the tracks the player renders.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
