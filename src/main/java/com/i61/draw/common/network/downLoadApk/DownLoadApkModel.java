/*
 * Downloads an APK through a streaming Retrofit service and relays progress to the main thread.
 * The constructor builds a long-lived progress pipeline and captures its emitter. downLoadApk
 * feeds that emitter from the network layer's progress hook, saves the body to disk on an IO
 * thread and hands the file to the callback on the main thread. onStop tears the progress pipeline
 * down.
 */
package com.i61.draw.common.network.downLoadApk;

import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.NetWorkManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 下载Apk文件
 */
public class DownLoadApkModel extends BaseModel {

    FileDownloadReqCallBack<File> callBack;
    FlowableEmitter<Integer> progressEmitter;
    Disposable mainDisposable;

    public DownLoadApkModel() {
        // Subscribing immediately runs subscribe at once, so progressEmitter is set before the
        // constructor returns. DROP discards progress values the main thread has not yet
        // requested.
        mainDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                progressEmitter = emitter;
            }
        }, BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) throws Exception {
                        if (callBack != null) {
                            callBack.onProgress(progress);
                        }
                    }
                });
    }

    public void downLoadApk(String url, FileDownloadReqCallBack<File> callBack) {
        // Replaces any earlier callback, so progress from the shared pipeline always goes to the
        // latest caller.
        this.callBack = callBack;
        NetWorkManager.getStreamInstance(progress -> {
            if (progressEmitter != null) {
                progressEmitter.onNext(progress);
            }
        }).create(DownLoadService.class)
                .getApkFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // saveFile can return null; RxJava 2 treats a null from map as an error,
                        // which then arrives in callBack.onError.
                        return callBack.saveFile(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);

    }

    public void onStop() {
        if (mainDisposable != null) {
            mainDisposable.dispose();
            // progressEmitter is assigned only in the constructor, so progress stays off for this
            // instance after stopping.
            progressEmitter = null;
        }
    }
}
