/*
 * Receives the finished file, progress values and failure messages.
 */
package com.i61.draw.common.course.common.downLoadApk;

import java.io.File;

public interface DownLoadListener {
    void onDownloadFinish(File file);

    void onProgress(int progress);

    void onDownLoadFail(String msg);
}
