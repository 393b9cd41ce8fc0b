/*
 * Callback that ProgressResponseBody calls with the whole-number percentage of the body read so
 * far.
 */
package com.i61.module.base.network.interceptor;

public interface IProgressCallBack {
    void onProgress(int progress);
}
