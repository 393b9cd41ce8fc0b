// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): media the player can prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
