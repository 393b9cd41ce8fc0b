/*
 * Keeps one process-wide list of callbacks that screens add themselves to and remove themselves
 * from; sendResult passes a single result to every callback registered at that moment.
 */
package com.i61.module.base.wxshare;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands WeChat's answer to a share or sign-in (delivered to the WeChat entry activity) to the
 * screens that are waiting for it.
 */
public class WXManager {
    private static final WXManager INSTANCE = new WXManager();

    private final List<ResultCallback> listeners = new ArrayList<>();

    public interface ResultCallback {
        void onResult(boolean isSuccess, String code);
    }

    public static WXManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addShareResultListener(ResultCallback callback) {
        // Null and already registered callbacks are ignored, so each callback is called at most
        // once per result.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public synchronized void removeListener(ResultCallback callback) {
        listeners.remove(callback);
    }

    public void sendResult(boolean isSuccess, String code) {
        List<ResultCallback> copy;
        synchronized (this) {
            // Callbacks run on a copy outside the lock, so a callback may remove itself or add
            // another during onResult without a ConcurrentModificationException; such changes take
            // effect from the next result.
            copy = new ArrayList<>(listeners);
        }
        for (ResultCallback callback : copy) {
            callback.onResult(isSuccess, code);
        }
    }
}
