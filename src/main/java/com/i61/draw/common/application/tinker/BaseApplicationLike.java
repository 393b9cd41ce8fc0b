/*
 * In onCreate, stores the running Application in a static field so code without a Context can
 * reach it. The field stays null until onCreate has run.
 */
package com.i61.draw.common.application.tinker;

import android.app.Application;

/**
 * Base of the app's Application: keeps the running Application for code that has no context at
 * hand.
 */
public class BaseApplicationLike extends Application {

    public static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }
}
