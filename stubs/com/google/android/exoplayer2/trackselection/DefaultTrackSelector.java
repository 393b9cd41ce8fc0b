// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): chooses tracks with a TrackSelection.Factory; the stand-in plays the file's default tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    /**
     * The factory is ignored and no track selection takes place in this stub.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
