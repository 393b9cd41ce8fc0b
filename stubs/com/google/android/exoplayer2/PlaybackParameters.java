// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): playback speed and pitch (a listener parameter type).
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch here, unlike the library class.
 */
public final class PlaybackParameters {
}
