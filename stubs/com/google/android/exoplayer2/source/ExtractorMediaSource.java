// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a media file at a URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtractorMediaSource extends BaseMediaSource {

    private final Uri uri;
    private final Map<String, String> headers;

    private ExtractorMediaSource(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Uri getUri() {
        return uri;
    }

    /** Headers of the requests for the media (user agent and the factory's request properties). */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Only the user agent and default request properties are taken from the factory, as
         * headers for MediaPlayer; ExoPlayer reads the media through the data sources the factory
         * creates.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            Map<String, String> headers = new HashMap<>();
            String userAgent = null;
            if (dataSourceFactory instanceof DefaultDataSourceFactory) {
                userAgent = ((DefaultDataSourceFactory) dataSourceFactory).getUserAgent();
            } else if (dataSourceFactory instanceof DefaultHttpDataSourceFactory) {
                userAgent = ((DefaultHttpDataSourceFactory) dataSourceFactory).getUserAgent();
            }
            if (dataSourceFactory instanceof HttpDataSource.BaseFactory) {
                headers.putAll(((HttpDataSource.BaseFactory) dataSourceFactory).getDefaultRequestProperties().getSnapshot());
            }
            if (userAgent != null) {
                headers.put("User-Agent", userAgent);
            }
            return new ExtractorMediaSource(uri, headers);
        }
    }
}
