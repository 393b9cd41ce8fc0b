/*
 * Turns an MVP view into an RxLifecycle transformer. If the view is a LifecycleProvider, the
 * stream ends with its lifecycle or at the given event; otherwise a transformer bound to
 * Observable.never() is returned, which never ends the stream.
 */
package com.i61.module.base.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Ties a request to the life of the screen behind an MVP view (an RxAppCompatActivity or
 * RxFragment). A view that has no lifecycle leaves the stream unbound.
 */
public class RxLifecycleUtils {

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view) {
        // Ends the stream at the event that matches the one current at subscription, for example a
        // stream started in onStart ends in onStop.
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        // never() emits nothing, so this transformer never ends the stream; it runs until it
        // completes or is disposed.
        return RxLifecycle.bind(Observable.never());
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindEventToActivityLifecycle(Object view, ActivityEvent event) {
        if (view instanceof LifecycleProvider) {
            // The event type is cast without a check, so callers must pass an activity-type view
            // here and a fragment-type view to the method below.
            return ((LifecycleProvider<ActivityEvent>) view).bindUntilEvent(event);
        }
        return RxLifecycle.bind(Observable.never());
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindEventToFragmentLifecycle(Object view, FragmentEvent event) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<FragmentEvent>) view).bindUntilEvent(event);
        }
        return RxLifecycle.bind(Observable.never());
    }

    /**
     * Unlike the methods above, this one takes the provider directly and has no fallback; a null
     * provider throws.
     */
    public static <T> LifecycleTransformer<T> bindToActivityLifecycle(LifecycleProvider<ActivityEvent> activity) {
        return activity.bindToLifecycle();
    }
}
