/*
 * Process-wide singleton created by getInstance with the Application. It tracks open activities in
 * mActivityList in insertion order, guarded by the instance's monitor. The current activity is a
 * static field set through setCurrentActivity and cleared when that activity is removed. The
 * finish helpers match by exact class and remove entries as they finish them. startActivity
 * launches from the current activity when it is still alive, and the lifecycle listeners are only
 * stored here and handed out as copies.
 */
package com.i61.module.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's stack of open activities (kept by ActivityLifecycle), the current (last resumed)
 * activity and the listeners of the app going to the foreground or background.
 */
public class ActivityManager {

    /** Told when the first activity starts and when the last one stops. */
    public interface ApplicationLifecycleCallback {
        void onApplicationForeground(Activity activity);

        void onApplicationBackground(Activity activity);
    }

    private static volatile ActivityManager sInstance;
    /**
     * Static and written without the instance's lock, so getCurrentActivity may return null.
     */
    private static Activity sCurrentActivity;

    private final Application mApplication;
    private final List<Activity> mActivityList = new LinkedList<>();
    private final ArrayList<ApplicationLifecycleCallback> mLifecycleCallbacks = new ArrayList<>();

    private ActivityManager(Application application) {
        mApplication = application;
    }

    /**
     * Double-checked locking on the volatile field; only the first call's application is kept, and
     * later calls return the same instance whatever they pass.
     */
    public static ActivityManager getInstance(Application application) {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager(application);
                }
            }
        }
        return sInstance;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static boolean isDestroy(Activity activity) {
        // Null counts as destroyed, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        // Cleared so that startActivity does not use an activity that has left the list.
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }

    public synchronized List<Activity> getActivityList() {
        // Returns a copy, so callers can iterate or finish activities while the list changes.
        return new ArrayList<>(mActivityList);
    }

    public synchronized boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            // Exact class equality, so subclasses of activityClass do not match.
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity of the class. */
    public synchronized void killActivity(Class<?> activityClass) {
        for (Iterator<Activity> it = mActivityList.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass() == activityClass) {
                // Removing through the iterator lets the loop go on without
                // ConcurrentModificationException.
                it.remove();
                activity.finish();
            }
        }
    }

    /** Finishes every open activity except those of the class. */
    public synchronized void killAllButOne(Class<?> activityClass) {
        for (Iterator<Activity> it = mActivityList.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass() != activityClass) {
                it.remove();
                activity.finish();
            }
        }
    }

    /** Finishes all activities; the app is left with none open. */
    public synchronized void AppExit() {
        for (Activity activity : mActivityList) {
            activity.finish();
        }
        // The loop does not modify the list; it is emptied only after every activity has been
        // asked to finish.
        mActivityList.clear();
    }

    /** Starts an activity from the current one, or from the application in a new task. */
    public void startActivity(Intent intent) {
        Activity current = sCurrentActivity;
        if (current != null && !isDestroy(current)) {
            current.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public void registerApplicationLifecycleCallback(ApplicationLifecycleCallback callback) {
        // A callback registered twice is stored once.
        if (!mLifecycleCallbacks.contains(callback)) {
            mLifecycleCallbacks.add(callback);
        }
    }

    public void unregisterApplicationLifecycleCallback(ApplicationLifecycleCallback callback) {
        mLifecycleCallbacks.remove(callback);
    }

    public ArrayList<ApplicationLifecycleCallback> getLifecycleCallbacks() {
        // Returns a copy, so callers can iterate while callbacks register or unregister.
        return new ArrayList<>(mLifecycleCallbacks);
    }
}
