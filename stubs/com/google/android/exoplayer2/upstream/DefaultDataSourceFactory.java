// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): reads media over HTTP or locally with a user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    /**
     * The context is ignored here, where ExoPlayer's factory uses it to read local files, assets
     * and content URIs.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
