/*
 * Static notification entry points, one for each PlayerView.onPlayListener callback, each taking
 * the listener and the PlayerView that raised the event; VideoPlayActivity passes its progress
 * callback through notifyPlayProgress with itself as the listener.
 */
package com.i61.draw.common.video;

public final class PlayListenerNotifier {
    public static void notifyClickPlay(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }

    public static void notifyClickLock(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }

    public static void notifyClickBack(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }

    public static void notifyPlayProgress(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }

    public static void notifyPlayStart(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }

    public static void notifyPlayEnd(final PlayerView.onPlayListener onPlayListener, final PlayerView view) {
    }
}
