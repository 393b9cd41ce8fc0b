/*
 * Microphone step: it records to a temporary .aac file in the app's external cache and shows the
 * live level on a progress bar while the user judges the sound. "good" moves on to the speaker
 * check and "bad" moves to the camera/microphone error step. The recorder is shared through the
 * MediaRecorderOrPlayManager singleton, so this step sets its listener on start and stops and
 * destroys it in onDestroy. onDestroy also deletes the temporary file.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;

public class MicroCheckAction extends BaseCheckAction implements View.OnClickListener {

    private File tempRecorderFile;
    private ProgressBar progressBar;
    public MicroCheckAction(Context context, SupplySdkBean supplySdkBean,boolean isTrial ) {
        super(context, isTrial);
        // Stored in the inherited field so the next steps get the same SDK config.
        this.supplySdkBean = supplySdkBean;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_check_micro2;
    }

    @Override
    protected void initContentView(View contentView) {
        contentView.findViewById(R.id.good).setOnClickListener(this);
        contentView.findViewById(R.id.bad).setOnClickListener(this);
        progressBar = contentView.findViewById(R.id.pb_micro_phone_state);
        // Indicator step 4 marks the microphone stage.
        notifyChangeIndicatorState(4);
        startRecord();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.good) {
            nextAction(new SpeakerCheckAction(getContext(),isTrial,supplySdkBean));
        } else if (id == R.id.bad) {
            // The false argument selects the microphone variant of the shared camera/microphone
            // error step.
            nextAction(new CameraOrMicroCheckErrorAction(getContext(), supplySdkBean, false, isTrial));
            LogUtil.warn(TAG, "听不到，麦克风检测故障");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void createTempFile() {
        String recorderPath = null;
        try {
            // getExternalCacheDir() can return null when external storage is unavailable. The
            // exception is caught, recorderPath stays null, and no file is created.
            recorderPath = getContext().getExternalCacheDir().getAbsolutePath()
                    .concat(File.separator)
                    .concat(System.currentTimeMillis() + ".aac");
        } catch (Exception e) {
            Log.d("test", "test");
        }

        if (recorderPath != null) {

            tempRecorderFile = new File(recorderPath);
            if (!tempRecorderFile.exists()) {
                try {
                    // If creation fails the file doesn't exist, and startRecord then skips
                    // recording instead of passing a bad file.
                    tempRecorderFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void startRecord() {
        // A file is created only when there is none yet or it has been deleted, so a restart
        // reuses a live file.
        if (tempRecorderFile == null || !tempRecorderFile.exists()) {
            createTempFile();
        }
        // The listener is replaced on the shared singleton, so any earlier owner stops getting
        // level updates.
        MediaRecorderOrPlayManager.getInstance().setOnAudioStatusUpdateListener(new MediaRecorderOrPlayManager.OnAudioStatusUpdateListener() {
            @Override
            public void onStop(String filePath, long audioLength) {
                Log.d("audio", "stop");
            }

            @Override
            public void onCancel() {
                Log.d("audio", "cancel");
            }

            @Override
            public void onUpdate(double db) {
                // The level is truncated for the bar, for example 42.7 gives progress 42.
                progressBar.setProgress((int) db);
            }
        });
        // When no file could be made the listener is still set but no recording starts, so the bar
        // stays idle.
        if (tempRecorderFile != null && tempRecorderFile.exists()) {
            MediaRecorderOrPlayManager.getInstance().startRecorder(tempRecorderFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop before onDestroy, then delete the file, so the recorder no longer writes to it when
        // it is removed.
        MediaRecorderOrPlayManager.getInstance().stopRecord();
        MediaRecorderOrPlayManager.getInstance().onDestroy();

        if (tempRecorderFile != null && tempRecorderFile.exists()) {
            tempRecorderFile.delete();
            tempRecorderFile = null;
        }
    }

}
