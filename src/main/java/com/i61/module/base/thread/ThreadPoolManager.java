/*
 * Keeps one process-wide cached thread pool: execute() runs each task on an idle thread or on a
 * new one, with no limit on how many run at once.
 */
package com.i61.module.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads for work that must leave the main thread.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
