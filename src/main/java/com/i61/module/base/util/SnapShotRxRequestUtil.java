/*
 * Gives a transformer that subscribes and unsubscribes on the io scheduler and delivers items on
 * the main thread; errors and results pass through unchanged.
 */
package com.i61.module.base.util;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Threading of requests to the snapshot service: its answers do not use the app API's codes, so
 * the callers judge the result themselves.
 */
public class SnapShotRxRequestUtil {

    public static <T> FlowableTransformer<T, T> getCommonRequest() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
