// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): keeps the event listeners of a media source.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSource {

    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        listeners.add(new Object[]{handler, eventListener});
    }

    /** Tells this source's listeners that loading the media at the window index failed. */
    public final void dispatchLoadError(int windowIndex, MediaSourceEventListener.LoadEventInfo info, IOException error) {
        for (Object[] entry : listeners) {
            Handler handler = (Handler) entry[0];
            MediaSourceEventListener listener = (MediaSourceEventListener) entry[1];
            // The window index is passed as the period index, with an empty MediaLoadData, where
            // ExoPlayer reports the actual period and load details.
            handler.post(() -> listener.onLoadError(windowIndex, new MediaPeriodId(windowIndex), info,
                    new MediaSourceEventListener.MediaLoadData(), error, false));
        }
    }
}
