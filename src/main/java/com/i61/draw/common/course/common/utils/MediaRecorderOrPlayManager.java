/*
 * A singleton that records microphone audio to an AAC file and plays audio from local files, paths
 * or URLs, or raw resources through one shared MediaPlayer. For recording, startRecorderWithPath
 * makes sure the file exists, startRecorder configures and starts the recorder, and
 * updateMicStatus then polls the amplitude every 100 ms and reports decibels. stopRecord or
 * cancelRecord releases the recorder; stopRecord also reports the path and duration and deletes
 * recordings shorter than one second. String playback goes through an RxJava Flowable built in the
 * constructor, whose captured emitter receives each path and whose map step loads it into the
 * player and prepares it asynchronously. The recorder, player, filePath and isRecording are shared
 * instance state, and onDestroy clears the singleton so the next getInstance builds a fresh one.
 */
package com.i61.draw.common.course.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.module.log.LogUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 录音和播放
 */
public class MediaRecorderOrPlayManager {
    private final String TAG = "MediaRecorderOrPlayManager";
    /**
     * Created lazily by getInstance and set back to null by onDestroy.
     */
    private static MediaRecorderOrPlayManager mInstance;
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    private OnPreparedListener onPreparedListener;
    private String filePath;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Set by startRecorder and cleared only when its start fails; stopRecord and cancelRecord do
     * nothing while it is false.
     */
    private boolean isRecording = false;
    /**
     * Created without a looper argument, so it runs the amplitude polling and the deferred emits
     * on the looper of the thread that first built the singleton.
     */
    private final Handler mHandler = new Handler();
    /**
     * Re-posts itself from updateMicStatus, which makes it a repeating timer for as long as a
     * recorder exists.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Path last loaded by the string playback pipeline; stopPlay clears it.
     */
    private String recordPlaySource;

    /**
     * Double-checked locking, so only the first caller that finds no instance constructs one.
     */
    public static MediaRecorderOrPlayManager getInstance() {
        if (mInstance == null) {
            synchronized (MediaRecorderOrPlayManager.class) {
                if (mInstance == null) {
                    mInstance = new MediaRecorderOrPlayManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Captured when the Flowable is subscribed; stays null until the main-thread subscription has
     * run.
     */
    private FlowableEmitter<String> emitter;

    private MediaRecorderOrPlayManager() {
        // The source never emits by itself; it only stores its emitter so playRecord(String) can
        // push paths into it. With LATEST, only the newest undelivered path is kept, and
        // subscribeOn(mainThread) posts the subscription to the main looper.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                MediaRecorderOrPlayManager.this.emitter = emitter;
            }
        }, BackpressureStrategy.LATEST).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                try {
                    // The player is reset so a new data source can be set whatever path it was
                    // playing before.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(s);
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                    LogUtil.error(TAG, "play record failed:" + e);
                    ToastUtils.show("录音播放失败，请再次尝试");
                    // On failure no listeners are set and recordPlaySource keeps its previous
                    // value.
                    return s;
                }
                recordPlaySource = s;
                // On completion stopPlay releases the player, so the next playback call creates a
                // new one.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopPlay();
                    }
                });
                // Playback starts only after the asynchronous prepare finishes, and the caller's
                // listener is notified just before start.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepareListener();
                        }
                        mMediaPlayer.start();
                    }
                });
                return s;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscribe<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Reached when the chain fails; data source failures are handled in the map step.
                ToastUtils.show("录音播放失败，请再次尝试");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Dividing by 1 leaves the amplitude unchanged, so the decibel value is measured against an
     * amplitude of 1.
     */
    private int BASE = 1;
    /**
     * Delay between polls, in milliseconds.
     */
    private int SPACE = 100;// 间隔取样时间

    /**
     * 更新话筒状态
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // getMaxAmplitude gives the peak since the previous call; an amplitude of 1000 gives
            // 20 × log10(1000) = 60 dB.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            // A ratio of 1 or less, as in silence, reports nothing, but polling goes on.
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (null != audioStatusUpdateListener) {
                    audioStatusUpdateListener.onUpdate(db);
                }
            }
            // The chain stops by itself once stop or cancel has set the recorder to null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }


    /**
     * 开始录音
     */
    public void startRecorder(File file) {
        // A null file returns before any state changes.
        if (file == null) {
            return;
        }

        // Set before prepare and start, and cleared again below if they throw.
        isRecording = true;
        // A recorder released by stop, cancel or an earlier failure is replaced here.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        try {
            /*录制设置*/
            /*从麦克风源进行录音*/
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /*设置输出格式 aac*/
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            /*设置音频编码*/
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Kept so that stopRecord and cancelRecord can measure or delete the same file.
            filePath = file.getAbsolutePath();
            // 声音文件的位置
            mMediaRecorder.setOutputFile(filePath);
            // 设置最大时长，无限制
            mMediaRecorder.setMaxDuration(Integer.MAX_VALUE);

            // MediaRecorder needs prepare before start, and both come after all the setters above.
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // Starts the polling loop right away, so the first decibel update can arrive about 100
            // ms later.
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(TAG,"targetFile:" + file.getPath() + ";e:" + e);
            // The recorder is released and set to null, so the next start builds a new one.
            isRecording = false;
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Creates missing parent directories and an empty target file, then records into it; if the
     * file still does not exist, it returns without recording.
     */
    public void startRecorderWithPath(String path) {

        File targetFile = new File(path);
        //校验文件
        if (!targetFile.exists()) {
            File parent = new File(targetFile.getParent());
            //根据文件父对象创建文件目录
            parent.mkdirs();
            try {
                //根据文件目录去创建目标文件
                targetFile.createNewFile();
            } catch (IOException e) {
                //打印创建文件失败的错误信息
                LogUtil.error(TAG,"file create failed,reason:" + e.toString());
            }
        }
        if (!targetFile.exists()) {
            return;
        }
        startRecorder(targetFile);
    }

    /**
     * 停止录音
     */
    public void stopRecord() {

        if (mMediaRecorder == null) {
            return;
        }
        if (!isRecording) {
            return;
        }

        try {
            // Stop comes first, then reset and release; once released, the recorder cannot be used
            // again.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Read back from the finished file and capped at three minutes by getMediaDuration.
            long duration = getMediaDuration(filePath, "LOCAL");
            if (null != audioStatusUpdateListener) {
                // The listener gets the path even when the short-recording check below deletes
                // that file.
                audioStatusUpdateListener.onStop(filePath, duration);
            }
            // For example, a 700 ms take, or a 0 from a failed metadata read, is deleted.
            if (duration < 1000) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            filePath = "";
        } catch (RuntimeException e) {
            // If the exception came after the recorder was already set to null, for example from
            // the listener, the file is kept.
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    filePath = "";
                }
            }
        }
    }

    /**
     * 获取音频时长，最长返回 3 分钟
     *
     * @param url  音频地址
     * @param type "NetWork" 或 "LOCAL"
     * @return 时长(毫秒)，获取失败时为 0
     */
    public long getMediaDuration(String url, String type) {
        // Null unless extractMetadata runs, which leads to the 0 result below.
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // A type other than these two sets no data source.
            if (type.equals("NetWork")) {
                mmr.setDataSource(url, new HashMap<String, String>());
            } else if (type.equals("LOCAL")) {
                mmr.setDataSource(url);
            }
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
        } catch (Exception e) {
            LogUtil.error(TAG,"获取音频时长失败");
        } finally {
            try {
                // Released in finally so the native retriever is freed on both success and
                // failure.
                mmr.release();
            } catch (RuntimeException | IOException e) {
                LogUtil.error(TAG,"释放MediaMetadataRetriever资源失败");
            }
        }
        if (!TextUtils.isEmpty(duration)) {
            long durationLong = Long.parseLong(duration);
            // For example, "200000" is capped to 180000 ms, while "45000" is returned as is.
            return durationLong > 3 * (60 * 1000) ? (3 * (60 * 1000)) : durationLong;
        } else {
            return 0;
        }
    }

    /**
     * 取消录音
     * 当 audioStatusUpdateListener 不为空的时候 ，触发 回调 onCancel（）
     */

    public void cancelRecord() {
        // Only an active recording can be cancelled; otherwise neither cleanup nor onCancel runs.
        if (!isRecording) {
            return;
        }
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }

        // Unlike stopRecord, the file is deleted whatever its length.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }

        if (null != audioStatusUpdateListener) {
            audioStatusUpdateListener.onCancel();
        }
    }


    /**
     * 播放本地文件资源录音
     */
    public void playRecord(File file) {
        // Local playback uses a blocking prepare, so it starts at once and never passes through
        // the Flowable.
        if (!file.exists()) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (mMediaPlayer.isPlaying()) {
            // stopPlay releases the player and sets it to null, which is why the player is created
            // again inside the try.
            stopPlay();
        }

        try {
            // The player is reset first so a new source can be set whatever state it was left in.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // The completion listener is set after start, on a player that is already playing.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlay();
                }
            });
        } catch (IOException e) {
            LogUtil.error(TAG,"文件路径出错");
        }
    }

    /**
     * 播放远程网络资源录音
     */
    public void playRecord(String filePath) {
        // An empty path is ignored, and a player that is still playing is released so the pipeline
        // receives a new player.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // Null until the posted subscription has run; the path is then emitted after it.
        if (emitter != null) {
            emitter.onNext(filePath);
        } else {
            final String path = filePath;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (emitter != null) {
                        emitter.onNext(path);
                    }
                }
            });
        }


    }

    /**
     * Resource id of the player last created by playRecord(Context, int).
     */
    private int oldResId;

    /**
     * A playing player is always released and rebuilt, so the same resource restarts from the
     * beginning. A paused player with the same resId is resumed from where it stopped, and one
     * with a different resId is rebuilt.
     */
    public void playRecord(final Context context, int resId) {
        if (resId == 0) {
            return;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (mMediaPlayer == null) {
                oldResId = resId;
                //使用静态方式播放
                mMediaPlayer = MediaPlayer.create(context, resId);
            } else {
                if (oldResId != resId) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    oldResId = resId;
                    //使用静态方式播放
                    mMediaPlayer = MediaPlayer.create(context, resId);
                }
            }
        } else {
            oldResId = resId;
            mMediaPlayer = MediaPlayer.create(context, resId);
        }
        // Started whether the player was just created or kept.
        mMediaPlayer.start();
    }


    /**
     * 暂停播放
     */
    public void pausePlay() {
        // Errors are logged rather than thrown, and a player that is not playing is left as it is.
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } catch (Exception e) {
                LogUtil.error(TAG,"视频暂停播放错误，错误信息: " + e.getMessage());
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlay() {
        if (mMediaPlayer != null) {
            try {
                // Calls start only when the player is not playing, so a paused player resumes
                // where it left off.
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            } catch (Exception e) {
                LogUtil.error(TAG,"视频播放错误，错误信息: " + e.getMessage());
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // The finally block releases and clears the player even if stop throws, so every later
        // playback call must create a new one.
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (Exception e) {
                LogUtil.error(TAG,"视频停止播放错误，错误信息: " + e.getMessage());
            } finally {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                recordPlaySource = null;
            }
        }
    }

    /**
     * Empty after stop or cancel, and null after onDestroy.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * Lifecycle hooks with the same checks as resumePlay and pausePlay, but without the exception
     * handling.
     */
    public void onResume() {
        if (mMediaPlayer != null && (!mMediaPlayer.isPlaying())) {
            mMediaPlayer.start();
        }
    }

    public void onPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void onDestroy() {
        // When recording, this deletes the file and calls onCancel before the listener is cleared.
        cancelRecord();
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mMediaPlayer != null) {
            stopPlay();
        }
        filePath = null;
        audioStatusUpdateListener = null;
        // The next getInstance builds a new instance with its own Flowable pipeline.
        mInstance = null;
    }

    /**
     * 判断当前是否正在播放录音
     * 如果有播放录音，返回 true
     * 否则，返回 false
     */
    public boolean getPlayState() {
        // False when no player exists, for example after stopPlay.
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Called just before a player prepared by the string pipeline starts.
     */
    public interface OnPreparedListener {
        void onPrepareListener();
    }

    /**
     * Set only by string playback and null after stopPlay.
     */
    public String getRecordPlaySource() {
        return recordPlaySource;
    }

    /**
     * Receives decibel updates during recording, then one onStop or onCancel.
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         *
         * @param db 当前声音分贝
         */
        public void onUpdate(double db);

        /**
         * 录音结束，暂停，关闭 ，释放
         *
         * @param filePath 文件路径
         * @param time     录音时长(毫秒)
         */
        public void onStop(String filePath, long time);

        /**
         * 录音取消
         */
        public void onCancel();
    }

    /**
     * May be null, and it is replaced by many calls here, so a caller should not keep the
     * reference.
     */
    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }
}
