/*
 * Runs Rx interval timers whose ticks are delivered on the main thread; each instance keeps one
 * subscription, and starting a timer first cancels the one already running.
 */
package com.i61.module.base.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A repeating timer whose ticks arrive on the main thread; cancel() stops it.
 */
public class RxTimerUtil {
    /**
     * Holds only the latest subscription, so at most one timer runs per instance.
     */
    private Disposable disposable;

    public interface IRxNext {
        /** number counts the ticks from 0. */
        void doNext(long number);
    }

    /** Ticks every milliseconds, count times. */
    public void interval(long milliseconds, IRxNext next, long count) {
        cancel();
        // interval waits one period before its first tick, and take(count) stops after count ticks
        // numbered 0 to count-1; with 1000 ms and 3, ticks 0, 1 and 2 arrive at 1, 2 and 3 s.
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    /** Ticks every milliseconds until cancelled. */
    public void intervalInfinite(long milliseconds, IRxNext next) {
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public void cancel() {
        // Safe to call repeatedly or before any timer has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
