package com.i61.draw.common.network.downLoadApk;

import java.io.File;

/**
 * Receives the outcome of an APK download: the saved file, an error text, or progress.
 */
public interface DownLoadListener {//下载监听器

    void onDownloadFinish(File file);

    void onDownLoadFail(String errorMsg);

    void onProgress(int currentProgress);
}
