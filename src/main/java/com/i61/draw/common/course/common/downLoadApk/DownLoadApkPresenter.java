/*
 * Picks the target directory and file name, starts the download through one model and relays the
 * callback's events to the listener. It keeps the download's Disposable so stopDownLoad can cancel
 * the request and then shut down the model's progress stream.
 */
package com.i61.draw.common.course.common.downLoadApk;

import android.os.Environment;

import com.i61.module.base.BaseManager;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class DownLoadApkPresenter {

    private DownLoadListener downLoadListener;
    private Disposable mDisposable = null;

    /**
     * 下载APK文件
     */
    private DownLoadApkModel mDownLoadApkModel;

    public DownLoadApkPresenter(DownLoadListener listener) {
        mDownLoadApkModel = new DownLoadApkModel();
        this.downLoadListener = listener;
    }

    public void downLoadApk(String organizationName, String appHttpUrl) {
        // For example "abc" becomes "abc.apk".
        String organizationName1 = organizationName + ".apk";
        String fileDir;
        // Uses the app-specific external "update" directory when external storage is mounted,
        // otherwise a subdirectory of internal storage; saveFile creates whichever directory is
        // missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fileDir = BaseManager.getInstance().getApplication().getExternalFilesDir("update").getAbsolutePath();
        } else {
            fileDir = BaseManager.getInstance().getApplication().getFilesDir() + File.separator + "/hualala/";
        }
        mDownLoadApkModel.downLoadApk(appHttpUrl, new FileDownloadReqCallBack<File>(fileDir, organizationName1) {

            @Override
            protected void onDisposable(Disposable disposable) {
                // Kept so stopDownLoad can cancel the running request.
                mDisposable = disposable;
            }

            @Override
            protected void onHandleFail(String msg) {

                downLoadListener.onDownLoadFail(msg);
            }

            @Override
            protected void onProgress(int progress) {

                downLoadListener.onProgress(progress);
            }

            @Override
            protected void onDownloadFinish(File file) {
                downLoadListener.onDownloadFinish(file);
            }
        });
    }

    /**
     * After this the model's progress emitter is null, so a later download on this presenter
     * reports no progress.
     */
    public void stopDownLoad() {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        if (mDownLoadApkModel != null) {
            mDownLoadApkModel.onStop();
        }
    }
}
