/*
 * Loads short raw sounds into one SoundPool under caller-chosen keys, plays them by key, and
 * remembers the latest stream of each key so that all of them can be stopped together.
 */
package com.i61.module.base.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects loaded from raw resources under keys.
 */
public class SoundUtils {
    private final Context context;
    private final SoundPool soundPool;
    /**
     * Maps caller keys to the sound ids returned by SoundPool.load.
     */
    private final SparseIntArray sounds = new SparseIntArray();
    /**
     * Maps each key to the stream id of its latest play.
     */
    private final SparseIntArray streams = new SparseIntArray();

    public SoundUtils(Context context, int maxStreams) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public void putSound(int key, int rawResId) {
        // Loading is asynchronous, so a sound played right after putSound may not sound yet.
        sounds.put(key, soundPool.load(context, rawResId, 1));
    }

    /** Plays the sound; loop -1 repeats for ever, 0 plays once. */
    public void playSound(int key, int loop) {
        // An unknown key plays nothing.
        int soundId = sounds.get(key, -1);
        if (soundId != -1) {
            // Playing the same key again overwrites its stream id, so stopAllVoices stops only the
            // latest stream of each key.
            streams.put(key, soundPool.play(soundId, 1f, 1f, 1, loop, 1f));
        }
    }

    public void stopAllVoices() {
        for (int i = 0; i < streams.size(); i++) {
            soundPool.stop(streams.valueAt(i));
        }
        streams.clear();
    }

    public void release() {
        // The pool cannot be used after release, but the maps still hold the old ids.
        soundPool.release();
    }
}
