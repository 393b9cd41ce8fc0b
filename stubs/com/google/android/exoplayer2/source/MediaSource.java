// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): media the player can prepare.
package com.google.android.exoplayer2.source;

import android.os.Handler;

public interface MediaSource {

    /** Load events of this media (e.g. a load error) go to the listener on the handler's thread. */
    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    /** Which piece of the media an event is about. */
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}
