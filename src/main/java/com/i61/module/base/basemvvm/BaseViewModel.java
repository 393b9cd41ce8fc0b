/*
 * Lets a view model show or hide its screen's loading dialog from any thread through loadingEvent,
 * which BaseActivityMVVM observes.
 */
package com.i61.module.base.basemvvm;

import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.i61.module.base.basemvvm.event.SingleLiveEvent;

/**
 * Base of the screens' view models: asks its screen to show or hide the loading dialog.
 */
public class BaseViewModel extends ViewModel {
    final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    /** The log tag of this view model: its class name. */
    public String getTAG() {
        return getClass().getSimpleName();
    }

    public void showDialog() {
        send(true);
    }

    public void dismissDialog() {
        send(false);
    }

    private void send(boolean show) {
        // setValue must run on the main thread. From other threads, postValue hands the value to
        // the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingEvent.setValue(show);
        } else {
            loadingEvent.postValue(show);
        }
    }
}
