// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the URI a load read from.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
