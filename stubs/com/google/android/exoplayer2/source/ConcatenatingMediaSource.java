// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): plays several media one after another.
package com.google.android.exoplayer2.source;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConcatenatingMediaSource extends BaseMediaSource {

    private final List<MediaSource> sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        // The list is fixed in this stub, where ExoPlayer's version also lets sources be added and
        // removed.
        this.sources = Collections.unmodifiableList(Arrays.asList(sources));
    }

    public List<MediaSource> getSources() {
        return sources;
    }
}
