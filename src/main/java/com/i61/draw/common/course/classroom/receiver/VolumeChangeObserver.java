/*
 * Wraps AudioManager to read, set and restore the music and voice-call volumes, and passes system
 * volume-change broadcasts to one listener. Changes are reported only after
 * registerVolumeReceiver, and unregisterVolumeReceiver also drops the listener. setMaxMediaVolume
 * and setLiveMediaVolume save the current music level in systemVolumn before changing both
 * streams, and resetMediaVolume writes that saved level back. updateMediaVolume sets music alone
 * as a fraction of its maximum and leaves the saved level untouched.
 */
package com.i61.draw.common.course.classroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

public class VolumeChangeObserver {
    private final String TAG = "VolumeChangeObserver";
    /**
     * 监听事件
     */
    private OnVolumeChangeListener mOnVolumeChangeListener;
    /**
     * 音量改变的广播
     */
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private AudioManager mAudioManager;

    private Context mContext;

    /**
     * 广播对象
     */
    private VolumeReceiver mVolumeReceiver;

    /**
     * -1 means no level is saved yet, and resetMediaVolume does nothing until one of the two set
     * methods stores one. Each of those calls overwrites it, so two calls before a reset make the
     * reset restore the level the first call set.
     */
    private int systemVolumn = -1;

    public VolumeChangeObserver(Context context) {
        this.mContext = context;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener mVolumeChangeListener) {
        this.mOnVolumeChangeListener = mVolumeChangeListener;
    }

    public int getCurrentCallVolume(){
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    };

    public int getCurrentMediaVolume(){
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    };

    /**
     * Falls back to 15 only when no AudioManager was obtained in the constructor.
     */
    public int getMaxCallVolume(){
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        } else {
            return 15;
        }
    };

    public int getMaxMediaVolume(){
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 15;
        }
    };


    /**
     * 音量改变回调接口
     */
    public interface OnVolumeChangeListener {
        /**
         *
         * @param media 媒体播放音量
         */
        void onMediaVolumeChange(int media);
        /**
         * Receives the voice-call level read from AudioManager when the broadcast arrives, not a
         * value carried by the intent.
         */
        void onCallVolumeChange(int callVolume);
    }

    /**
     * 注册监听音量广播
     */
    public void registerVolumeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        // The receiver holds this observer only weakly, so registering it does not keep the
        // observer alive. Each call builds a new receiver and replaces the field.
        mVolumeReceiver = new VolumeReceiver(this);
        mContext.registerReceiver(mVolumeReceiver, filter);
    }

    public void resetMediaVolume() {
        if(systemVolumn!=-1){
            // Restores the music stream only, with the saved level; the voice-call stream keeps
            // whatever the set methods gave it.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemVolumn, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * 解注册音量广播
     */
    public void unregisterVolumeReceiver() {
        if (mVolumeReceiver != null) {
            mContext.unregisterReceiver(mVolumeReceiver);
        }
        // Clearing the listener also silences a receiver that is still registered, because
        // onReceive returns early when the listener is null.
        this.mOnVolumeChangeListener = null;
    }

    public void setMaxMediaVolume(){
        try {
            int maxMediaVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int maxCallVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            // 保存当前系统media音量
            systemVolumn = getCurrentMediaVolume();

            // Multiplying by 1 keeps the full maximum, so both streams go to their top level.
            int mediaToVolValue = maxMediaVolume * 1;
            int callToVolValue = maxCallVolume * 1;

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mediaToVolValue,AudioManager.FLAG_PLAY_SOUND);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,callToVolValue,AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            // Any exception is logged and swallowed. Because the music level is saved before the
            // streams are set, systemVolumn may hold a saved value even when setting fails.
            LogUtil.error( TAG,"setMaxMediaVolume error: " + e.getMessage());
        }
    }

    /**
     * 动态设置媒体音量到合适大小
     */
    public void setLiveMediaVolume() {
        try {
            int maxMediaVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int maxCallVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            // 保存当前系统media音量
            systemVolumn = getCurrentMediaVolume();

            // The cast truncates: a maximum of 15 gives 9, and a maximum of 7 gives 4 (from 4.2).
            int mediaToVolValue = (int) (maxMediaVolume * 0.6);
            int callToVolValue = (int) (maxCallVolume * 0.6);

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mediaToVolValue,AudioManager.FLAG_PLAY_SOUND);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,callToVolValue,AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            LogUtil.error( TAG,"setLiveMediaVolume error: " + e.getMessage());
        }
    }



    /**
     * volumePer is a fraction of the music maximum, passed on without clamping. With a maximum of
     * 15, 0.5 gives 7 after truncation.
     */
    public void updateMediaVolume(float volumePer) {
        try {
            int maxMediaVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int mediaToVolValue = (int) (maxMediaVolume * volumePer);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mediaToVolValue,AudioManager.FLAG_PLAY_SOUND);
            LogUtil.i(TAG, "voice 主动加减加减音量 updateMediaVolume volumePer: " + volumePer +", maxVolume: " + maxMediaVolume + ", 转换后voice: " + mediaToVolValue);
        } catch (Exception e) {
            LogUtil.error( TAG,"updateMediaVolume error: " + e.getMessage());
        }
    }

    /**
     * 监听音量变化
     */
    private static class VolumeReceiver extends BroadcastReceiver {

        /**
         * A weak reference, so a receiver left registered does not keep the observer alive. Once
         * the observer is collected, broadcasts are ignored.
         */
        private WeakReference<VolumeChangeObserver> mObserver;

        VolumeReceiver(VolumeChangeObserver observer) {
            mObserver = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Each guard drops the broadcast silently: no observer, no listener, or no action.
            if (mObserver == null) return;
            VolumeChangeObserver observer = mObserver.get();
            if (observer == null) return;
            if (observer.mOnVolumeChangeListener == null) return;
            if (intent.getAction() == null) return;

            if (!intent.getAction().equals(ACTION_VOLUME_CHANGED)) return;
            // A missing extra reads as -1, and that or any other stream type is ignored.
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                // The level passed on is read again from AudioManager rather than taken from the
                // broadcast.
                observer.mOnVolumeChangeListener.onMediaVolumeChange(
                        observer.getCurrentMediaVolume());
            }else  if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_VOICE_CALL) {
                observer.mOnVolumeChangeListener.onCallVolumeChange(
                        observer.getCurrentCallVolume());
            }
        }
    }
}
