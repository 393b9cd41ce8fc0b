// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): picks a track by the measured bandwidth; the stand-in plays the file's default tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        /**
         * The bandwidth meter is ignored here, where ExoPlayer's factory uses it to choose among
         * track variants.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
