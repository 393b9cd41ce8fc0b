/*
 * Wraps one lazily created ExoPlayer that draws into a SurfaceView filling the frame. setUri
 * creates the player on first use, attaches any stored event listener, and prepares an extractor
 * source for the URI. currentEventListener works before or after the player exists, because the
 * stored listener is attached when the player is created. releasePlayer drops both the player and
 * the URI, so the next setUri builds a new player and prepares again.
 */
package com.i61.cms.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Plays one video URI in the CMS video module; the module's listener hears the player's states.
 */
class CmsVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val surfaceView = SurfaceView(context)
    private var player: SimpleExoPlayer? = null
    private var uri: String? = null
    private var eventListener: Player.EventListener? = null

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Prepares [uri] for playing; the same URI again keeps the current playback. */
    fun setUri(uri: String) {
        // The call is skipped only when the URI is unchanged and a player is alive. After
        // releasePlayer the URI is null, so the same URI prepares again.
        if (uri == this.uri && player != null) {
            return
        }
        this.uri = uri
        val exoPlayer = player ?: ExoPlayerFactory.newSimpleInstance(context).also {
            it.setVideoSurfaceView(surfaceView)
            it.playWhenReady = true
            eventListener?.let { listener -> it.addListener(listener) }
            player = it
        }
        // An empty URI still creates the player and records the URI but prepares nothing. A second
        // empty call then returns at the check above.
        if (uri.isEmpty()) {
            return
        }
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "cms"))
        exoPlayer.prepare(ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(uri)))
    }

    /** The one listener of the player's events; a new one replaces the last. */
    fun currentEventListener(listener: Player.EventListener) {
        // The previous listener is detached first, so the player never reports to two of them.
        eventListener?.let { player?.removeListener(it) }
        eventListener = listener
        player?.addListener(listener)
    }

    fun playWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    fun releasePlayer() {
        player?.release()
        player = null
        uri = null
    }
}
