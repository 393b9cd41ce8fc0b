/*
 * Observer adapter that turns RxJava events into four abstract hooks and writes a response body to
 * destFileDir/fileName. onSubscribe goes to onDisposable, onNext to onDownloadFinish, onError to
 * onHandleFail with a "download failed:" prefix, and onComplete does nothing. The model calls
 * saveFile inside its map step before onNext, so errors while writing are reported straight
 * through onHandleFail and saveFile returns null instead of throwing. Progress arrives separately
 * through onEvenProgress, which the model invokes from its own progress pipeline.
 */
package com.i61.draw.common.course.common.downLoadApk;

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

    protected abstract void onHandleFail(String msg);

    protected abstract void onProgress(int progress);

    protected abstract void onDownloadFinish(T t);

    protected abstract void onDisposable(Disposable disposable);

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onDownloadFinish(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandleFail("下载失败:" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    /**
     * Entry point the model uses for progress, forwarding to the subclass's onProgress.
     */
    public void onEvenProgress(Integer e) {
        onProgress(e);
    }

    public File saveFile(ResponseBody responseBody) {
        File file_temp = new File(destFileDir);
        // If the directories cannot be created, opening the output stream below throws and the
        // catch reports it.
        if (!file_temp.exists()) {
            //如果文件夹不存在，则创建新的的文件夹
            file_temp.mkdirs();
        }
        File file = new File(file_temp, fileName);
        // Checked after the directory is made, so a null body still leaves the directory in place.
        if (null == responseBody) {
            onHandleFail("responseBody == null");
            return null;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks; read may return fewer bytes, so only len bytes are
            // written, and -1 marks the end of the stream.
            byte[] buffer = new byte[2048];// 缓冲区
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            onHandleFail("下载失败:" + e.toString());
            // On a copy failure the method returns null; the partly written file is not deleted
            // here.
            file = null;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                // A close failure is reported, yet the file is still returned.
                onHandleFail("下载失败:" + e.toString());
            }
        }
        return file;
    }
}
