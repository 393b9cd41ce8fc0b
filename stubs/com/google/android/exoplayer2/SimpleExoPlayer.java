// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a player over Android's MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    /** The prepared media as a play list: its files, played loops times over. */
    private MediaSource root;
    private final List<ExtractorMediaSource> items = new ArrayList<>();
    private int loops = 1;
    private int index;
    private boolean firstFrameShown;
    private long pendingSeekMs = -1;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (pendingSeekMs >= 0) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            setPlaybackState(STATE_READY);
            if (playWhenReady) {
                startPlayback();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (index + 1 < items.size() * loops) {
                index++;
                loadCurrent();
            } else {
                setPlaybackState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onLoadError(new IOException("media error " + what + "/" + extra));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) {
                // The rotation is always 0 and the pixel ratio is always 1 in this stub, where
                // ExoPlayer passes the values of the video format.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        // A surface that already exists is picked up only when surfaceCreated runs again, where
        // ExoPlayer starts using a valid surface at once.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                surfaceHolder = h;
                mediaPlayer.setDisplay(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                surfaceHolder = null;
                mediaPlayer.setDisplay(null);
            }
        });
    }

    /** Loads the media from its first file; the state goes to BUFFERING, then READY, or to IDLE with an error. */
    public void prepare(MediaSource mediaSource) {
        root = mediaSource;
        items.clear();
        loops = 1;
        MediaSource source = mediaSource;
        if (source instanceof LoopingMediaSource) {
            loops = Math.max(1, ((LoopingMediaSource) source).getLoopCount());
            source = ((LoopingMediaSource) source).getSource();
        }
        flatten(source, items);
        index = 0;
        pendingSeekMs = -1;
        loadCurrent();
    }

    private static void flatten(MediaSource source, List<ExtractorMediaSource> out) {
        if (source instanceof ExtractorMediaSource) {
            out.add((ExtractorMediaSource) source);
        } else if (source instanceof ConcatenatingMediaSource) {
            for (MediaSource child : ((ConcatenatingMediaSource) source).getSources()) {
                flatten(child, out);
            }
        } else if (source instanceof LoopingMediaSource) {
            // A nested loop is walked once, so its count is lost here, where ExoPlayer repeats it
            // that many times; source types other than these three are skipped, which ExoPlayer
            // would play.
            flatten(((LoopingMediaSource) source).getSource(), out);
        }
    }

    private ExtractorMediaSource currentItem() {
        return items.isEmpty() ? null : items.get(index % items.size());
    }

    private void loadCurrent() {
        ExtractorMediaSource item = currentItem();
        firstFrameShown = false;
        mediaPlayer.reset();
        if (item == null) {
            setPlaybackState(STATE_ENDED);
            return;
        }
        try {
            mediaPlayer.setDataSource(context, item.getUri(), item.getHeaders());
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            setPlaybackState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onLoadError(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void onLoadError(IOException error) {
        ExtractorMediaSource item = currentItem();
        if (item != null) {
            MediaSourceEventListener.LoadEventInfo info = new MediaSourceEventListener.LoadEventInfo(new DataSpec(item.getUri()));
            int windowIndex = index % items.size();
            item.dispatchLoadError(windowIndex, info, error);
            if (root != item && root instanceof BaseMediaSource) {
                ((BaseMediaSource) root).dispatchLoadError(windowIndex, info, error);
            }
        }
        setPlaybackState(STATE_IDLE);
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
        for (EventListener listener : listeners) {
            listener.onPlayerError(exception);
        }
    }

    private void startPlayback() {
        mediaPlayer.start();
        // The first-frame event fires when playback starts, before anything is drawn, and never
        // while paused; ExoPlayer reports it once the first frame is rendered to the surface,
        // paused or not.
        if (!firstFrameShown) {
            firstFrameShown = true;
            for (VideoListener listener : videoListeners) {
                listener.onRenderedFirstFrame();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            if (playWhenReady) {
                startPlayback();
            } else {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    private boolean isPrepared() {
        return playbackState == STATE_READY || playbackState == STATE_ENDED;
    }

    /** Position in the current file, in ms. */
    public long getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : Math.max(pendingSeekMs, 0);
    }

    /** Length of the current file in ms, or a negative "unset" value before it is loaded. */
    public long getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    public void seekTo(long positionMs) {
        long position = Math.max(positionMs, 0);
        if (isPrepared()) {
            mediaPlayer.seekTo((int) position);
        } else {
            pendingSeekMs = position;
        }
    }

    public void stop() {
        if (isPrepared()) {
            mediaPlayer.stop();
        }
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        videoListeners.clear();
        playbackState = STATE_IDLE;
        mediaPlayer.release();
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
