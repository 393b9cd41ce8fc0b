// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): reads media over HTTP.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    abstract class BaseFactory implements DataSource.Factory {
    }
}
