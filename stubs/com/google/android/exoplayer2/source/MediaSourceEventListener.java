// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): load events of a media source.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public interface MediaSourceEventListener {

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                             MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    /** What a load read. */
    final class LoadEventInfo {
        public final DataSpec dataSpec;

        public LoadEventInfo(DataSpec dataSpec) {
            this.dataSpec = dataSpec;
        }
    }

    /** The kind of data a load was for. */
    final class MediaLoadData {
    }
}
