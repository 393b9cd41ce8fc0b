/*
 * Holds the Application for the whole process in one eagerly created instance; getApplication
 * returns null until init runs, and a later init replaces the stored value.
 */
package com.i61.module.base;

import android.app.Application;

/**
 * Holds the Application for the base module; the Application sets it first thing in onCreate.
 */
public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    private Application application;

    private BaseManager() {
    }

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
