/*
 * Bottom-anchored dialog that drives an audio recording through the shared
 * MediaRecorderOrPlayManager instance: it counts elapsed seconds, animates wave images, and reacts
 * to the manager's stop callback according to why recording stopped. The finish button, the
 * re-record button, the 180-second limit and stopWhenActivityPause all call stopRecord on the
 * manager. The flags isReRecord, isClose and isLeave, set before that call, decide whether onStop
 * reports the file to OnListen, deletes it, or deletes it and starts a fresh recording. A
 * per-second Runnable on handler and a 500 ms Flowable both update the wave images, and
 * removeCallbacks stops both.
 */
package com.i61.draw.common.course.homeworkupload.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.AudioMessage;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class RecoderDialog extends Dialog implements View.OnClickListener {

    private TextView tvwDuration;
    private RelativeLayout rlButton;
    private RelativeLayout rlRerecod;
    /**
     * Elapsed seconds of the current take, shown in tvwDuration; startTiming resets it to 0.
     */
    private long currentTime = 0;
    private boolean isReRecord = false;
    private boolean isClose = false; //是否已主动关闭
    private boolean isLeave = false;//是否已离开（Activity暂停或Dialog关闭）
    private Disposable updateAudioWaveDisposable;
    private ImageView imvWaveLeft, imvWaveRight;
    /**
     * Bound to the looper of the thread that constructs the dialog; every timer tick runs there.
     */
    private Handler handler = new Handler();

    public RecoderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_audio_recorder);
        //设置布局宽度和位置
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.gravity = Gravity.BOTTOM;
        winParams.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        winParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        winParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(winParams);
        //录音的时候常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvwDuration = (TextView) findViewById(R.id.tvw_duration);
        rlButton = (RelativeLayout) findViewById(R.id.rl_button);
        rlRerecod = (RelativeLayout) findViewById(R.id.rl_rerecord);
        imvWaveLeft = (ImageView) findViewById(R.id.imv_wave_left);
        imvWaveRight = (ImageView) findViewById(R.id.imv_wave_right);
        tvwDuration.setOnClickListener(this);
        rlButton.setOnClickListener(this);
        rlRerecod.setOnClickListener(this);
        // Timing starts as soon as the dialog is built, before it is shown.
        startTiming();

        MediaRecorderOrPlayManager.getInstance().setOnAudioStatusUpdateListener(new MediaRecorderOrPlayManager.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db) {

            }

            @Override
            public void onStop(String filePath, long duration) {
                // While the dialog is still in use, stopRecord handles the file. After
                // stopWhenActivityPause has set both flags, a later stop deletes the file instead
                // of reporting it.
                if (!isLeave) {
                    RecoderDialog.this.stopRecord(filePath, duration);
                } else {
                    if (isClose) {
                        try {
                            File tempPath = new File(filePath);
                            tempPath.delete();
                            RecoderDialog.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });

        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //录音之前通知外面所有播放都停止
                RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", "all_stop_right_now"));
            }
        });

        //Dialog关闭时停止录音
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RecoderDialog.this.stopWhenActivityPause();
            }
        });

    }

    /**
     * Stops both the per-second timer and the wave animation. It can be called when neither is
     * running, and nulling the disposable lets startTiming subscribe anew.
     */
    private void removeCallbacks() {
        if (updateAudioWaveDisposable != null && !updateAudioWaveDisposable.isDisposed()) {
            updateAudioWaveDisposable.dispose();
            updateAudioWaveDisposable = null;
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The count comes from the recorded file's duration in milliseconds, divided by 1000
            // and truncated, e.g. 4730 ms gives 4. If the manager has no path or reading the
            // duration fails, the count advances by one instead.
            if (MediaRecorderOrPlayManager.getInstance() != null && !TextUtils.isEmpty(MediaRecorderOrPlayManager.getInstance().getFilePath())) {
                try {
                    currentTime = (int) (MediaRecorderOrPlayManager.getInstance().getMediaDuration(MediaRecorderOrPlayManager.getInstance().getFilePath(), "LOCAL") / 1000);
                } catch (Exception e) {
                    currentTime += 1;
                    e.printStackTrace();
                }
            } else {
                currentTime += 1;
            }
            tvwDuration.setText(currentTime + "s");
            // The wave frame follows the second count, e.g. 7 seconds gives 7 % 5 = 2, which
            // selects the third frame pair.
            if (currentTime % 5 == 0) {
                imvWaveLeft.setImageResource(R.drawable.wave_left_1);
                imvWaveRight.setImageResource(R.drawable.wave_right_1);
            } else if (currentTime % 5 == 1) {
                imvWaveLeft.setImageResource(R.drawable.wave_left_2);
                imvWaveRight.setImageResource(R.drawable.wave_right_2);
            } else if (currentTime % 5 == 2) {
                imvWaveLeft.setImageResource(R.drawable.wave_left_3);
                imvWaveRight.setImageResource(R.drawable.wave_right_3);
            } else if (currentTime % 5 == 3) {
                imvWaveLeft.setImageResource(R.drawable.wave_left_4);
                imvWaveRight.setImageResource(R.drawable.wave_right_4);
            } else if (currentTime % 5 == 4) {
                imvWaveLeft.setImageResource(R.drawable.wave_left_5);
                imvWaveRight.setImageResource(R.drawable.wave_right_5);
            }
            // 180 seconds is the hard limit; reaching it stops the recorder, whose onStop then
            // handles the file, and closes the dialog.
            if (currentTime >= 180) {
                MediaRecorderOrPlayManager.getInstance().stopRecord();
                RecoderDialog.this.removeCallbacks();
                RecoderDialog.this.dismiss();
            } else {
                // The next tick is aligned to the next whole second of uptime: at 12345 ms, 12345
                // % 1000 = 345, so the tick runs at 12345 + 655 = 13000 ms.
                long uptimeMillis = SystemClock.uptimeMillis();
                long next = uptimeMillis + (1000 - uptimeMillis % 1000);
                handler.postAtTime(this, next);
            }
        }
    };

    /**
     * Called on construction and after a re-record. It clears earlier callbacks first so that two
     * timer chains do not run together, then posts the first tick at once.
     */
    private void startTiming() {
        removeCallbacks();
        currentTime = 0;
        handler.postDelayed(runnable, 0);
        // Runs alongside the second timer and writes to the same image views every 500 ms,
        // choosing frames by tick count rather than by seconds; observeOn keeps the view updates
        // on the main thread.
        updateAudioWaveDisposable = Flowable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong % 5 == 0) {
                            imvWaveLeft.setImageResource(R.drawable.wave_left_1);
                            imvWaveRight.setImageResource(R.drawable.wave_right_1);
                        } else if (aLong % 5 == 1) {
                            imvWaveLeft.setImageResource(R.drawable.wave_left_2);
                            imvWaveRight.setImageResource(R.drawable.wave_right_2);
                        } else if (aLong % 5 == 2) {
                            imvWaveLeft.setImageResource(R.drawable.wave_left_3);
                            imvWaveRight.setImageResource(R.drawable.wave_right_3);
                        } else if (aLong % 5 == 3) {
                            imvWaveLeft.setImageResource(R.drawable.wave_left_4);
                            imvWaveRight.setImageResource(R.drawable.wave_right_4);
                        } else if (aLong % 5 == 4) {
                            imvWaveLeft.setImageResource(R.drawable.wave_left_5);
                            imvWaveRight.setImageResource(R.drawable.wave_right_5);
                        }
                    }
                });
    }

    /**
     * 录音结束后的处理：重录时删除旧文件并重新开始录音
     *
     * @param filePath
     */
    private void stopRecord(String filePath, long duration) {

        // When not re-recording, a count above 180 is clamped and the file is not reported. Up to
        // 180, including the limit tick that stops at exactly 180, the file and its duration go to
        // onRecordSuccess.
        if (!isReRecord) {
            if (currentTime > 180) { //三分钟
                currentTime = 180;
            } else {
                if (onListen != null) {
                    onListen.onRecordSuccess(filePath, duration);
                }
            }
            // Screen-on is released here only once isClose is set, as the finish button does
            // before stopping.
            if (isClose) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            if (onListen != null) {
                onListen.showLoding("处理中");
                tvwDuration.setText("0s");
            }
            // The discarded take is deleted before a new path is made, so only the new file stays
            // in use.
            try {
                File tempPath = new File(filePath);
                if (tempPath.exists()) {
                    tempPath.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isReRecord = false;
            // The restart is posted to the current thread's looper, so it runs after this onStop
            // callback has returned rather than inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Each new take is named from the current time in milliseconds under the app's
                    // external files audio folder, which gives it a different path from the
                    // deleted file.
                    String filePathStandby = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "audio" + File.separator + System.currentTimeMillis() + ".mp3";
                    //设置音频录制的保存的文件路径
                    MediaRecorderOrPlayManager.getInstance().startRecorderWithPath(filePathStandby);
                    // startTiming resets the count to 0 for the new take.
                    startTiming();
                    if (onListen != null) {
                        onListen.hideLoding();
                    }
                }
            });
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Taps on the duration text are tracked but do nothing else.
        if (i == R.id.tvw_duration) {
        } else if (i == R.id.rl_button) {
            // The recorder is stopped before dismiss, because dismiss runs stopWhenActivityPause,
            // which marks the dialog as left, so onStop would discard the file.
            isClose = true;
            MediaRecorderOrPlayManager.getInstance().stopRecord();
            removeCallbacks();
            dismiss();
        } else if (i == R.id.rl_rerecord) {
            // Rapid repeat taps are dropped so that the recorder is not stopped and restarted
            // twice.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onListen != null) {
                onListen.onReRecord();
            }
            removeCallbacks();
            // isReRecord must be set before stopping, because the onStop that follows reads it to
            // choose the delete-and-restart branch.
            isReRecord = true;
            MediaRecorderOrPlayManager.getInstance().stopRecord();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private OnListen onListen;

    public void setOnListen(OnListen onListen) {
        this.onListen = onListen;
    }

    public interface OnListen {
        void onReRecord();

        void onRecordSuccess(String filePath, long duration);

        void showLoding(String message);

        void hideLoding();
    }

    /**
     * Overridden: the listener is passed on and both flags are reset. The constructor call is
     * the one that resets them and registers the show-time stop broadcast.
     */
    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
        isClose = false;
        isLeave = false;
    }

    /**
     * 当前Activity若已onPause()时
     */
    public void stopWhenActivityPause() {
        // Setting both flags before stopping makes the resulting onStop delete the file rather
        // than report it. This method also runs from the dismiss listener set in the constructor.
        isClose = true;
        isLeave = true;
        //结束录音
        MediaRecorderOrPlayManager.getInstance().stopRecord();
        removeCallbacks();
        //结束Dialog
        RecoderDialog.this.dismiss();
    }
}
