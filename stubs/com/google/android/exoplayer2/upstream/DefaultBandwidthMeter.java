// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): estimates the network bandwidth (the stand-in's player does not adapt to it).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
