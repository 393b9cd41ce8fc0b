// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the tracks of the prepared media (a listener parameter type).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
