package com.i61.module.base.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Short sound effects on a SoundPool: load raw sounds under a key, play them by key.
 */
public class SoundUtils {

    private final Context mContext;
    private final SoundPool mSoundPool;
    private final SparseIntArray mSoundIds = new SparseIntArray();
    private final List<Integer> mStreamIds = new ArrayList<>();

    public SoundUtils(Context context, int maxStreams) {
        mContext = context.getApplicationContext();
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    public void putSound(int key, int rawResId) {
        mSoundIds.put(key, mSoundPool.load(mContext, rawResId, 1));
    }

    /**
     * @param loop 0 plays once, -1 loops for ever
     */
    public void playSound(int key, int loop) {
        int soundId = mSoundIds.get(key, 0);
        if (soundId == 0) {
            return;
        }
        int streamId = mSoundPool.play(soundId, 1f, 1f, 1, loop, 1f);
        if (streamId != 0) {
            mStreamIds.add(streamId);
        }
    }

    public void stopAllVoices() {
        for (Integer streamId : mStreamIds) {
            mSoundPool.stop(streamId);
        }
        mStreamIds.clear();
    }

    public void release() {
        mSoundPool.release();
        mSoundIds.clear();
    }
}
