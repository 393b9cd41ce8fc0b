/*
 * RxJava observer for a file download that also knows where to save it. The stream calls saveFile
 * to write the response body to destFileDir/fileName, and onNext then hands over the saved file.
 * Errors from the stream and from saving both reach onHandleFail with a failure prefix, and
 * onSubscribe passes the Disposable on so the owner can cancel.
 */
package com.i61.draw.common.network.downLoadApk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownloadReqCallBack<T> implements Observer<T> {

    private String destFileDir;
    private String fileName;

    public FileDownloadReqCallBack(String destFileDir, String fileName) {
        this.destFileDir = destFileDir;
        this.fileName = fileName;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        onHandleFail("下载失败:" + e.getMessage());
    }

    public void onEvenProgress(Integer progress) {
        onProgress(progress);
    }

    protected abstract void onProgress(int progress);

    protected abstract void onHandleFail(String msg);

    @Override
    public void onNext(T file) {
        onDownloadFinish(file);
    }

    protected abstract void onDownloadFinish(T file);

    /**
     * Creates the directory if needed, copies the body in 2048-byte chunks and returns the file.
     * It returns null after reporting a copy error or a null body.
     */
    public File saveFile(ResponseBody responseBody) {
        File file = new File(destFileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File testApkFile = new File(file, fileName);
        if (responseBody != null) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = responseBody.byteStream();
                fos = new FileOutputStream(testApkFile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
                // Returning null here still runs the finally block, which closes both streams.
                onHandleFail("下载失败:" + e.toString());
                return null;
            } finally {
                try {
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    // A close error is reported, but the method still goes on to return the file.
                    onHandleFail("下载失败:" + e.toString());
                }
            }
            return testApkFile;
        } else {
            onHandleFail("responseBody == null");
            return null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    protected abstract void onDisposable(Disposable d);
}
