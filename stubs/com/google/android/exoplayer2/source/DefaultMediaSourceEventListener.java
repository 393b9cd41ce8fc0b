// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a media source listener that ignores every event unless overridden.
package com.google.android.exoplayer2.source;

public abstract class DefaultMediaSourceEventListener implements MediaSourceEventListener {
}
