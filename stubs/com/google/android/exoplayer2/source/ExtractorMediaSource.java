// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a media file at a URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;
    private final String userAgent;

    private ExtractorMediaSource(Uri uri, String userAgent) {
        this.uri = uri;
        this.userAgent = userAgent;
    }

    public Uri getUri() {
        return uri;
    }

    /** User agent of the requests for the media, or null. */
    public String getUserAgent() {
        return userAgent;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            String userAgent = dataSourceFactory instanceof DefaultDataSourceFactory
                    ? ((DefaultDataSourceFactory) dataSourceFactory).getUserAgent() : null;
            return new ExtractorMediaSource(uri, userAgent);
        }
    }
}
