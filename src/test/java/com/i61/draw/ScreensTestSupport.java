/*
 * Helpers for screen tests under Robolectric. They log in through CourseTestSupport, start
 * activities the way the system would, drive the main looper, and read what a screen shows by
 * walking its view tree. The tree walkers go depth-first in child order and return the first hit,
 * so a result depends on layout order. text and firstVisible skip hidden subtrees, while firstList
 * does not. The timing helpers either idle the looper for a fixed span or, through waitFor, until
 * a condition holds.
 */
package com.i61.draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.module.base.util.ClickUtil;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import apistub.ApiStub;

/** What the content-screen tests share: a logged-in student on the API stand-in, screens as the app opens them, their text. */
public final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    public static ApiStub loggedInApi() throws Exception {
        return CourseTestSupport.loggedInApi();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        CourseTestSupport.waitFor(what, condition);
    }

    /** Lets the main looper and the API answers run for a while. */
    public static void settle() throws InterruptedException {
        // A fixed 1500 ms with no condition: the main looper is idled about every 10 ms, and the
        // sleeps give background threads time to deliver answers that post back to it.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until ClickUtil's last tap is older than its interval, so the next guarded tap is a new one, as a user's is. */
    public static void pastTapGuard() throws InterruptedException {
        try {
            // Both fields are private statics of ClickUtil, so they are read with getLong(null); a
            // renamed field surfaces as an AssertionError and fails the test.
            Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            Field interval = ClickUtil.class.getDeclaredField("MIN_INTERVAL");
            last.setAccessible(true);
            interval.setAccessible(true);
            // Polls until the time since the last recorded tap reaches the interval; if no tap is
            // that recent, it returns at once.
            while (System.currentTimeMillis() - last.getLong(null) < interval.getLong(null)) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The visible texts under a view, joined with " | ". */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree, even if children are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and every piece ends with the separator; texts "A" and "B" give
        // "A | B | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The first visible view showing exactly this text. */
    public static View viewWithText(View root, String wanted) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // its plain string.
        return firstVisible(root, v -> v instanceof TextView && wanted.contentEquals(((TextView) v).getText()));
    }

    /** The first visible view under root (itself included) that matches. */
    public static View firstVisible(View root, Predicate<View> matches) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstVisible(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the API stand-in received a request on this path. */
    public static boolean called(ApiStub api, String path) {
        // lastCall gives the latest request on that path, or null when none was received.
        return api.lastCall(path) != null;
    }

    /** The main tab screen as the app opens it after login, showing the given tab. */
    public static CourseMainActivity openTab(int index) throws InterruptedException {
        CourseMainActivity main = start(CourseMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tab_main)).setCurrentTab(index);
        // Changing the tab starts its page loading; settle lets its requests and their answers run
        // before the screen is returned.
        settle();
        return main;
    }

    /** The first fragment of this class anywhere under the manager. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Child managers are searched only for added fragments; the fragment's own class is
            // tested first, so a match wins over anything nested in it.
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Items in the first RecyclerView under the view. */
    public static int listItems(View root) {
        RecyclerView list = firstList(root);
        // -1 means there is no list or no adapter yet, which keeps it apart from a list with 0
        // items; a wait on "> 0" fails on both.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView firstList(View root) {
        // Unlike firstVisible, visibility is not checked, so a hidden list can be found.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
