/*
 * Tracks download progress for the controller's serial queue. It records each task's status,
 * offset and total length in tags through TagUtil, and forwards start and progress events to a
 * single SubProgressListener. The length and offset fields describe only the current task, which
 * holds because the queue runs one task at a time.
 */
package com.i61.draw.common.course.common.coursewareutil.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

class QueueListener extends DownloadListener4WithSpeed {
    /**
     * infoReady sets these for each task from its breakpoint info. progress then advances the
     * offset.
     */
    private long currentTotalLength = 0;
    private long currentTotalOffset = 0;
    private SubProgressListener listener;
    private static final String TAG = "QueueListener";
    @Override
    public void taskStart(@NonNull DownloadTask task) {
        TagUtil.saveStatus(task, "taskStart");
        if (listener != null) {
            listener.onTaskStart(task);
        }
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> requestHeaderFields) {
        TagUtil.saveStatus(task,"connected");
        TagUtil.saveOffset(task, currentTotalOffset);
        TagUtil.saveTotal(task, currentTotalLength);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        TagUtil.saveStatus(task, cause.toString());
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        currentTotalLength = info.getTotalLength();
        currentTotalOffset = info.getTotalOffset();
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long increaseBytes, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        TagUtil.saveStatus(task, "progress");
        TagUtil.saveOffset(task, currentOffset);
        currentTotalOffset = currentOffset;
        if (listener != null) {
            listener.onProgress(task, currentOffset, currentTotalLength, taskSpeed.speed());
        }
    }

    public interface SubProgressListener {
        void onTaskStart(DownloadTask task);
        void onProgress(DownloadTask task, long offset, long total, String speed);
    }

    /**
     * Only one sub-listener is kept, and each call replaces the previous one.
     */
    public void setSubProgressListener(SubProgressListener listener) {
        this.listener = listener;
    }
}
