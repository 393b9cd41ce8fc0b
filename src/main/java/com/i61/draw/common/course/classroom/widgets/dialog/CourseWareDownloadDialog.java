/*
 * Shows a blocking progress dialog for the courseware download queue run by the shared
 * CourseWareManager instance. At construction it inflates its views and registers a progress
 * listener and a queue callback with the manager, both keyed by this class's simple name.
 * onDismiss removes both under the same key and clears the persisted downloading flag that show
 * sets. A repeating timer rotates tip text and swaps it for a reload button when progress stalls;
 * reload restarts the timer and asks the manager to retry. On queue success it reports to
 * monitoring, waits briefly, disables the manager, dismisses and notifies the
 * SkipDownloadListener; skipping dismisses, notifies and disables the same way.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.monitor.CourseResourceDownload;
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils;
import com.i61.draw.common.course.common.monitor.sdk.StatusEnum;
import com.i61.draw.common.course.common.utils.MmkvCourseUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Keep
public class CourseWareDownloadDialog extends Dialog implements DialogInterface.OnDismissListener {

    private  Button reloadBtn;
    private TextView loadingText;
    private Context mContext;
    /**
     * Byte offset from the latest progress event; the stall check in the timer reads 0 as no data
     * received yet.
     */
    private long tempDownloadOffset = 0;
    private TextView tvwDownloadSpeed;
    private TextView tvwDownloadIndex;
    private TextView tvwDownloadFileProgress;
    private ProgressBar mPbFileProgress;
    private CourseWareManager mManager;
    /**
     * Seeded from the manager's finished count in init, then raised by one each time progress
     * events move to a new task id.
     */
    private int currentDownloadCount = 0;

    /**
     * Id of the task in the last progress event; null until the first event arrives.
     */
    Integer curTaskId;
    @SuppressLint("CheckResult")
    private Disposable timeReloadDisposable;
    /**
     * Tip lines shown one after another, one per timer tick.
     */
    private  String[] downloadingTips={"画小帅正在准备行李","画小帅正在购买食物","画小帅正在订购机票","画小帅正在邀请小伙伴","画小帅正在查询旅途中的天气","画小帅正在检查背包"};
    /**
     * Only ever grows; the modulo in the timer keeps the array index in range.
     */
    int downloadTipsIndex=0;

    /**
     * Set only by the two-argument constructor, after init has already run; its channel is read
     * when the result is reported.
     */
    private CourseInfoResponse.UserCourseInfo data;

    SkipDownloadListener skipDownloadListener;

    @SuppressLint("CheckResult")
    private void setTimeReloadDisposable() {
        // Disposing the old subscription first means repeated reload clicks restart one timer
        // instead of stacking several.
        if (timeReloadDisposable != null && !timeReloadDisposable.isDisposed()) {
            timeReloadDisposable.dispose();
        }
        // The first tick fires at once and then every 3 s; ticks are counted on the io scheduler,
        // but the body runs on the main thread because it changes views.
        timeReloadDisposable=Flowable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Tick 21 comes about 63 s in, so the reload button appears if no bytes have
                    // arrived by then. It also appears after tick 61 (about 183 s) if the bar is
                    // still at 10 or below. Either way the timer then stops itself.
                    if ((aLong > 20 && tempDownloadOffset == 0) || (aLong > 60 && mPbFileProgress.getProgress() <= 10)) {
                        loadingText.setVisibility(View.INVISIBLE);
                        reloadBtn.setVisibility(View.VISIBLE);
                        timeReloadDisposable.dispose();
                    }
                    // Runs on every tick, including the one that stops the timer, so the tip text
                    // still changes once after it is hidden.
                    loadingText.setText(downloadingTips[downloadTipsIndex++ %downloadingTips.length]);
                });
    }

    private CourseWareManager.DownloadProgressListener progressListener = new CourseWareManager.DownloadProgressListener() {
        @Override
        public void onProgress(DownloadTask task,long currentMax, long offset, String readableSpeed) {
            // A new task id means the previous file has finished, so the count moves on once per
            // switch, not once per event.
            if (curTaskId != null && curTaskId != task.getId()) {
                currentDownloadCount++;
            }
            curTaskId = task.getId();
            tempDownloadOffset = offset;
            // Each task gets an equal share of the bar. Finished tasks fill their whole share, and
            // the running task fills its share by bytes read over file size. With 4 tasks, 1
            // finished and 50 of 100 bytes read: share 25.0, taskProgeress 25, currentProgress 12,
            // so the bar is set to 37.
            double startProgress = 100.00 / mManager.getCurrentTaskCount();
            int taskProgeress = (int) (((double) mManager.getCurrentFinishCount() / (double) mManager.getCurrentTaskCount()) * 100);
            int currentProgress = (int) ((double) tempDownloadOffset / (double) currentMax * startProgress);
            mPbFileProgress.setProgress(taskProgeress + currentProgress);

            tvwDownloadSpeed.setText(readableSpeed);

            // The percentage label is refreshed only when the task reports a positive size; it is
            // the bar's value rescaled to 0–100 by the bar's max.
            if (currentMax > 0) {
                int progress = (int) (mPbFileProgress.getProgress() * 1.0 / mPbFileProgress.getMax() * 100);
                tvwDownloadFileProgress.setText(String.format("%s%%", progress));
            }
        }
    };
    private CourseWareManager.DownloadCallback downloadCallback = new CourseWareManager.DownloadCallback() {
        @Override
        public void onDownLoadQueueFinish( boolean downloadSuccess, String  courseId, List<DownloadData> downloadedList, List<DownloadData> downingList, String finalErrorMsg) {
            // Monitoring is reported before the UI reacts, whether the queue succeeded or failed.
            reportDownloadStatus(downloadSuccess,downloadedList,downingList,finalErrorMsg,courseId);
            if (downloadSuccess) {
                tvwDownloadFileProgress.setText(String.format("%s%%", 100));
                tvwDownloadIndex.setText(String.format("资源：(%s/%s)", mManager.getCurrentFinishCount(), mManager.getCurrentTaskCount()));
                //           课件下载成功后再向下传递
                reloadBtn.postDelayed(() -> {
                    mManager.disable();
                    dismiss();
                    if(skipDownloadListener!=null){
                        skipDownloadListener.onDownloadSuccess();
                    }
                }, 500);
            }else{
                // On failure the dialog stays open and only a toast is shown.
                ToastUtils.show("课件下载失败");
            }
        }

        @Override
        public void onDownLoadTaskFinish(DownloadData downloadData) {
            tvwDownloadIndex.setText(String.format("资源：(%s/%s)", mManager.getCurrentFinishCount(), mManager.getCurrentTaskCount()));
        }

        @Override
        public void onDownLoadQueueStart(String  courseId) {
            tvwDownloadIndex.setText(String.format("资源：(%s/%s)", 0, mManager.getCurrentTaskCount()));
        }
    };

    /**
     * Reports only when the pending list is non-empty. All its download URLs go to monitoring with
     * a success or failure status; failures are also logged with the error message and the URL
     * list as JSON.
     */
    private void reportDownloadStatus(boolean downloadSuccess, List<DownloadData> downloadedList, List<DownloadData> downingList, String finalErrorMsg, String courseId) {
        if(downingList != null && !downingList.isEmpty()){
            //包括所有原始链接
            ArrayList<String> allRes = new ArrayList<>();
            for (DownloadData downloadData : downingList) {
                allRes.add(downloadData.getDownloadUrl());
            }
            if(downloadSuccess){
                CourseMonitorUtils.Companion.rePortStartUpLog(new CourseResourceDownload(courseId, allRes, StatusEnum.STATUS_SUCCESS.getCode(), null,"0"), data.getChannel());
            }else {
                CourseMonitorUtils.Companion.rePortStartUpLog(new CourseResourceDownload(courseId, allRes, StatusEnum.STATUS_FAIL.getCode(), finalErrorMsg,"-1"), data.getChannel());
                LogUtil.error("course_download", "reportDownloadStatus(), 课件下载失败：courseId" + courseId + ",finalErrorMsg:" + finalErrorMsg);
                if (allRes.size()>0){
                    LogUtil.error("course_download", "reportDownloadStatus(), 课件下载失败：allRes："+ GsonUtil.toJson(allRes));
                }
            }
        }
    }

    /**
     * Calls init at once, so all views and manager registrations exist before the other
     * constructor assigns data.
     */
    public CourseWareDownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public void init() {
        mManager = CourseWareManager.getInstance();
        setContentView(R.layout.dialog_courseware_download2);
        reloadBtn = findViewById(R.id.reload_b);
        loadingText = findViewById(R.id.loading_t);
        loadingText.setVisibility(View.VISIBLE);
        reloadBtn.setVisibility(View.INVISIBLE);
        tvwDownloadSpeed = findViewById(R.id.tvw_download_speed);
        tvwDownloadIndex = findViewById(R.id.tvw_resource_index);
        tvwDownloadFileProgress = findViewById(R.id.tvw_file_progress);
        mPbFileProgress = findViewById(R.id.pb_download_progress);
        // Starts from the counts the manager already holds, so a dialog opened partway through the
        // queue shows the right figures.
        tvwDownloadIndex.setText(String.format("资源：(%s/%s)", mManager.getCurrentFinishCount(), mManager.getCurrentTaskCount()));
        mManager.addDownloadCallback(CourseWareDownloadDialog.class.getSimpleName(), downloadCallback);
        mManager.addDownloadProgressCallback(CourseWareDownloadDialog.class.getSimpleName(), progressListener);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reload restores the tips and restarts the stall timer before asking the manager
                // to retry with the saved context.
                loadingText.setVisibility(View.VISIBLE);
                reloadBtn.setVisibility(View.INVISIBLE);
                setTimeReloadDisposable();
                mManager.retry(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Skip dismisses first, then notifies the listener, then disables the manager.
                dismiss();
                if(skipDownloadListener!=null){
                    skipDownloadListener.onSkipDownload();
                }
                mManager.disable();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The dismiss listener is set first, so onDismiss cleanup runs however setup ends.
        setOnDismissListener(this);
        // If at least one file has already finished, setup stops here. In that case there is no
        // timer, touch-outside cancel is left unchanged and the gif is not loaded.
        currentDownloadCount = mManager.getCurrentFinishCount();
        if (currentDownloadCount >= 1) {
            return;
        }

        setTimeReloadDisposable();
        setCanceledOnTouchOutside(false);
        ImageView loadingGif = findViewById(R.id.loading_gif);
        Glide.with(getContext()).asGif().load(R.drawable.downloading_logo).into(loadingGif);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the flag set in show; this runs on every dismissal path, including success, skip
        // and cancel.
        MmkvCourseUtil.INSTANCE.saveDowningCourse(false);
        if (mManager != null) {
            mManager.removeDownloadCallback(CourseWareDownloadDialog.class.getSimpleName());
            mManager.removeDownloadProgressCallback(CourseWareDownloadDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer so it does not keep updating views once the dialog is no longer shown.
        if (timeReloadDisposable != null && !timeReloadDisposable.isDisposed()) {
            timeReloadDisposable.dispose();
        }
    }

    public void setSkipDownloadListener(SkipDownloadListener skipDownloadListener) {
        this.skipDownloadListener = skipDownloadListener;
    }

    @Keep
    public interface SkipDownloadListener{
        void onSkipDownload();

        void onDownloadSuccess();
    }

    @Override
    public void show() {
        super.show();
        // The flag is persisted only after the window has been shown.
        MmkvCourseUtil.INSTANCE.saveDowningCourse(true);
    }

    /**
     * Builds the dialog with the PopupDialog style and keeps the course info that
     * reportDownloadStatus uses.
     */
    public CourseWareDownloadDialog(@NonNull Context context, CourseInfoResponse.UserCourseInfo data) {
        this(context, R.style.PopupDialog);
        this.mContext = context;
        this.data=data;
    }
}
