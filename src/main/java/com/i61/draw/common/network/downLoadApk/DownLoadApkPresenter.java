/*
 * Runs an APK download on behalf of a DownLoadListener. It picks a target directory and starts the
 * model with a callback that forwards progress, failure and the finished file to the listener. It
 * also keeps the subscription so that stopDownLoad can cancel it.
 */
package com.i61.draw.common.network.downLoadApk;

import android.os.Environment;

import com.i61.draw.common.application.tinker.BaseApplicationLike;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class DownLoadApkPresenter {

    private Disposable mDisposable;
    private DownLoadApkModel mDownLoadApkModel;
    private DownLoadListener downLoadListener;

    public DownLoadApkPresenter(DownLoadListener downLoadListener) {
        mDisposable = null;
        mDownLoadApkModel = new DownLoadApkModel();
        this.downLoadListener = downLoadListener;
    }



    public void downLoadApk(final String name, String url) {
        // The name gets an .apk suffix, so "update" becomes update.apk.
        final String fileName = name + ".apk";
        final String fileDir;
        // The app's external update directory is used only when external storage is mounted;
        // otherwise the file goes under hualala in internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fileDir = BaseApplicationLike.mApplication.getExternalFilesDir("update").getAbsolutePath();
        } else {
            fileDir = BaseApplicationLike.mApplication.getFilesDir() + File.separator + "/hualala/";
        }
        mDownLoadApkModel.downLoadApk(url, new FileDownloadReqCallBack<File>(fileDir, fileName) {
            @Override
            protected void onDisposable(Disposable disposable) {
                // Stored so that stopDownLoad can cancel the request stream.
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


    public void stopDownLoad() {
        // Cancels the HTTP stream first, then stops the model's progress relay; both null checks
        // let this run even before any download has started.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDownLoadApkModel != null) {
            mDownLoadApkModel.onStop();
        }
    }
}
