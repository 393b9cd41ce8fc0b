// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): plays a media a given number of times.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource extends BaseMediaSource {

    private final MediaSource source;
    private final int loopCount;

    /**
     * No check here, where ExoPlayer rejects a loop count that is not positive.
     */
    public LoopingMediaSource(MediaSource source, int loopCount) {
        this.source = source;
        this.loopCount = loopCount;
    }

    public MediaSource getSource() {
        return source;
    }

    public int getLoopCount() {
        return loopCount;
    }
}
