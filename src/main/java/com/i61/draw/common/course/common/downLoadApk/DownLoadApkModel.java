/*
 * Downloads a file over a streamed HTTP request, writes it to disk on an IO thread and hands the
 * resulting File to the callback on the main thread. Progress values from the network layer's
 * listener are pushed into a Flowable that is built and subscribed when the model is constructed,
 * then forwarded on the main thread to whatever callback the latest downLoadApk call stored.
 * Because callBack is shared by both pipelines, each new download takes over the progress stream.
 * onStop ends only the progress pipeline; the download itself is cancelled through the callback's
 * Disposable.
 */
package com.i61.draw.common.course.common.downLoadApk;

import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.NetWorkManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DownLoadApkModel extends BaseModel {
    /**
     * Subscription of the progress pipeline; onStop disposes it.
     */
    Disposable mainDisposable;
    /**
     * Set once when the progress Flowable is subscribed in the initializer; after onStop it stays
     * null, so later progress values are discarded.
     */
    FlowableEmitter<Integer> progressEmitter;
    FileDownloadReqCallBack<File> callBack;

    public void downLoadApk(String url, FileDownloadReqCallBack<File> observable) {
        callBack = observable;
        // Progress reaches the callback only while the emitter is set.
        NetWorkManager.getStreamInstance(progress -> {
            if(progressEmitter != null){
                progressEmitter.onNext(progress);
            }
        }).create(DownLoadService.class)
                .getApkFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> {
                    // Runs on the io scheduler, so the disk write stays off the main thread; the
                    // returned File becomes the callback's onNext value.
                    return observable.saveFile(body);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }

    public void onStop() {
        if(mainDisposable != null){
            mainDisposable.dispose();
            progressEmitter = null;
        }
    }

    {
        // subscribe() is called right here, so progressEmitter is set before any downLoadApk call
        // can report progress.
        mainDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                progressEmitter = e;
            }
        }, BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Before the first downLoadApk call there is no callback, and progress
                        // values are ignored.
                        if(callBack != null){
                            callBack.onEvenProgress(integer);
                        }
                    }
                });
    }
}
