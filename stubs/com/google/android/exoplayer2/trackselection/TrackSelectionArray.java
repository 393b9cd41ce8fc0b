// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the selected tracks (a listener parameter type).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
