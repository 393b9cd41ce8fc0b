/*
 * Checks that the lifecycle callbacks registered by the Application keep ActivityManager's list of
 * live activities and its current activity. The first test registers a foreground/background
 * callback and drives two activities through their lifecycles. It checks the current activity, the
 * single foreground edge, killAllButOne and the background edge when the last one stops. The
 * second test shows that an intent carrying IS_NOT_ADD_ACTIVITY_LIST keeps its activity off the
 * list. Both reach the manager through the Application in BaseApplicationLike.mApplication.
 */
package com.i61.module.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.i61.draw.common.application.tinker.BaseApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The ActivityLifecycle that the Application registers keeps ActivityManager's stack. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

    @Test
    public void tracksCurrentActivityAndForegroundBackground() {
        ActivityManager manager = ActivityManager.getInstance(BaseApplicationLike.mApplication);
        List<String> events = new ArrayList<>();
        ActivityManager.ApplicationLifecycleCallback callback = new ActivityManager.ApplicationLifecycleCallback() {
            @Override
            public void onApplicationForeground(Activity activity) {
                events.add("foreground " + activity.getClass().getSimpleName());
            }

            @Override
            public void onApplicationBackground(Activity activity) {
                events.add("background " + activity.getClass().getSimpleName());
            }
        };
        manager.registerApplicationLifecycleCallback(callback);
        try {
            ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
            // The activity set up most recently becomes the current one.
            assertSame(first.get(), ActivityManager.getCurrentActivity());
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            assertSame(second.get(), ActivityManager.getCurrentActivity());
            // a second started activity is no new foreground edge
            assertEquals(List.of("foreground AppCompatActivity"), events);
            assertTrue(manager.activityClassIsLive(AppCompatActivity.class));

            // The first activity is only marked finishing here, yet activityClassIsLive already
            // reports its class gone before its lifecycle is driven down.
            manager.killAllButOne(Activity.class);
            assertTrue(first.get().isFinishing());
            assertFalse(manager.activityClassIsLive(AppCompatActivity.class));
            first.pause().stop().destroy();
            // Stopping the last remaining started activity is the background edge, reported with
            // that activity.
            second.pause().stop();
            assertEquals("background Activity", events.get(events.size() - 1));
            second.destroy();
            // After the last destroy, nothing is current and the list is empty.
            assertNull(ActivityManager.getCurrentActivity());
            assertTrue(manager.getActivityList().isEmpty());
        } finally {
            // In finally so the callback is removed even when an assertion fails.
            manager.unregisterApplicationLifecycleCallback(callback);
        }
    }

    @Test
    public void activityStartedWithTheMarkerIsNotStacked() {
        ActivityManager manager = ActivityManager.getInstance(BaseApplicationLike.mApplication);
        Intent intent = new Intent(BaseApplicationLike.mApplication, AppCompatActivity.class)
                .putExtra(BaseActivity.IS_NOT_ADD_ACTIVITY_LIST, true);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class, intent).setup();
        // The marker keeps the activity off the list even though it was fully set up.
        assertFalse(manager.activityClassIsLive(AppCompatActivity.class));
        controller.pause().stop().destroy();
    }
}
