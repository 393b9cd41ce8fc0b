/*
 * post pushes an event into one shared subject, and toFlowable hands out a stream filtered by
 * class. A subscriber receives only events posted after it subscribes.
 */
package com.i61.module.base.event;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: posted objects reach every subscriber of their class.
 */
public class RxEventBus {
    private static volatile RxEventBus instance;

    /**
     * toSerialized lets post be called from several threads at once while the subject still
     * delivers one event at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // BUFFER keeps events for a slow subscriber without a bound. ofType passes instances of
        // eventType and its subclasses, so a Flowable for Object sees every event.
        return bus.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    /** Ends the subscriptions a screen or view collected. */
    public void rxBusUnbund(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
