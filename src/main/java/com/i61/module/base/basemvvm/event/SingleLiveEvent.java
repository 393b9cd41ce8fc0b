/*
 * Delivers each set value to an observer at most once. setValue raises a pending flag, and the
 * wrapping observer passes a value on only if it can clear that flag. An observer that subscribes
 * again after recreation therefore sees no stale value.
 */
package com.i61.module.base.basemvvm.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off UI events: each value set reaches the observer once, not again when the
 * screen is recreated.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // With several observers, only the first one notified gets each value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /** Sends the event with no value. */
    @MainThread
    public void call() {
        setValue(null);
    }
}
