// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): estimates the network bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
