/*
 * Drives the app from its launcher intent one screen at a time and records what each screen shows.
 * start resolves each intent to an activity class, brings it up and winds down the one before it,
 * then hands it to follow. follow idles the main looper until the screen either starts another
 * activity or goes quiet, writing a snapshot each time. It also applies one queued tap per settle,
 * which triggers another wait and another snapshot. write gathers the activity window and its
 * showing dialogs from windows, collects their texts and draws them onto one bitmap. The run ends
 * when there is no next intent, when the snapshot cap is reached or when the time budget runs out.
 */
package com.i61.draw.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;
import classserver.ClassServer;

/**
 * The start of the app on this machine (not a test; run by the pom's profile {@code start}:
 * {@code mvn -B -ntp test -Pstart}). Robolectric is the Android host: the manifest's Application runs first, then this
 * starts the API stand-in (which sets {@code app.api.url}) and the class-server stand-in, launches the app with the
 * launcher intent, follows the screens the app opens until they settle, and writes each screen's visible text and a
 * picture to {@code target/start/}. The system property {@code start.tap} (texts, comma-separated) names what the user
 * taps, in order, once a screen has settled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppLauncher {

    /**
     * Size in pixels of the snapshot bitmap. Under the xhdpi qualifier, with 2 pixels per dp, it
     * matches the configured 360x640 dp screen.
     */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;
    /** A screen has settled when it started no other for this long (on the app's clock and on the wall clock). */
    private static final long QUIET_MS = 6000;
    /**
     * Upper bound on the wall time follow waits on one screen before writing it, even if the
     * screen never goes quiet.
     */
    private static final long MAX_SCREEN_MS = 30000;
    /**
     * Wall-clock budget for the whole run. It is checked only before each new screen, so a screen
     * already being followed runs to its own limit.
     */
    private static final long MAX_RUN_MS = 240000;
    /**
     * Cap on snapshots, not on activities: every tap writes the same screen again, and each write
     * counts.
     */
    private static final int MAX_SCREENS = 12;

    private static ApiStub api;
    private static ClassServer classServer;

    private final File out = new File("target/start");
    /**
     * Texts still to tap. follow removes them from the front, one per settled screen.
     */
    private final List<String> taps = new ArrayList<>();
    /**
     * Count of snapshots so far. It also numbers the output files, so a screen written again after
     * a tap gets a new prefix.
     */
    private int written;

    /** Before the Application starts, so that what it sends already goes to the stand-ins. */
    @BeforeClass
    public static void startServers() throws Exception {
        api = ApiStub.shared();
        classServer = ClassServer.start();
    }

    @Test
    public void start() throws Exception {
        // An unset property gives an empty string, and its single empty element is skipped. For
        // example, " OK , Next" queues OK and then Next.
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        // Only files directly in the directory are removed before the run writes new ones.
        clear(out);
        out.mkdirs();
        System.out.println("[start] API stand-in " + api.url() + ", class server port " + classServer.getPort());

        Application app = RuntimeEnvironment.getApplication();
        // An implicit launcher intent limited to the app's package, so resolve finds the launcher
        // activity through the package manager.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        long runEnd = System.currentTimeMillis() + MAX_RUN_MS;
        ActivityController<? extends Activity> previous = null;
        try {
            while (intent != null && written < MAX_SCREENS && System.currentTimeMillis() < runEnd) {
                Class<? extends Activity> screen = resolve(app, intent);
                if (screen == null) {
                    System.out.println("[start] no screen of the app answers " + intent);
                    break;
                }
                // setup drives the new activity up to resumed and visible. The previous screen is
                // paused and stopped only after that, and destroyed only if it called finish.
                // Otherwise it stays stopped, as if it were under the new screen.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                if (previous != null) {
                    previous.pause().stop();
                    if (previous.get().isFinishing()) {
                        previous.destroy();
                    }
                }
                previous = controller;
                // A null return means the screen settled without starting another, which ends the
                // loop.
                intent = follow(controller.get());
            }
        } finally {
            // In finally so the class server is stopped even when a screen throws.
            classServer.stop();
        }
        System.out.println("[start] " + written + " screen(s) written to " + out.getAbsolutePath());
    }

    /** Runs the screen until it starts another (returned) or settles (null); writes what it shows. */
    private Intent follow(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            // Both clocks restart after every tap, so each wait is timed from the last
            // interaction.
            long wallStart = System.currentTimeMillis();
            long clockStart = SystemClock.uptimeMillis();
            Intent next = null;
            while (next == null) {
                // Each round moves the app's clock 10 ms and runs what is due. The real sleep
                // gives work on other threads time to post its results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
                // Consumes the oldest activity started since the previous call.
                next = shadowOf(app).getNextStartedActivity();
                long wall = System.currentTimeMillis() - wallStart;
                // Settled means more than QUIET_MS on the app's clock and more than half of it on
                // the wall clock, with no new activity. Each round adds 10 ms of app time and at
                // least 5 ms of wall time. So after 600 rounds the app has passed 6000 ms while
                // the wall has passed about 3000 ms. MAX_SCREEN_MS ends the wait regardless.
                if (wall > MAX_SCREEN_MS || (wall > QUIET_MS / 2 && SystemClock.uptimeMillis() - clockStart > QUIET_MS)) {
                    break;
                }
            }
            // Written whether the screen settled or started another, so the snapshot shows the
            // screen just before it is left.
            write(activity);
            // A started activity takes precedence over pending taps; the remaining taps apply to
            // later screens.
            if (next != null || taps.isEmpty()) {
                return next;
            }
            String tap = taps.remove(0);
            // Searched from the topmost dialog down, so a dialog's view wins over a view with the
            // same text behind it.
            View target = topWithText(activity, tap);
            if (target == null) {
                System.out.println("[start] nothing shows \"" + tap + "\"");
                // The tap is already consumed, and returning null makes start stop the run.
                return null;
            }
            System.out.println("[start] tap \"" + tap + "\"");
            // The loop then waits for the screen to settle again and writes it once more.
            target.performClick();
        }
    }

    /**
     * Explicit intents give their class directly, while implicit ones go through the package
     * manager. No match returns null, which stops start. asSubclass throws ClassCastException if
     * the named class is not an Activity.
     */
    private static Class<? extends Activity> resolve(Application app, Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            name = info.activityInfo.name;
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    // ---------------------------------------------------------------- what a screen shows

    private void write(Activity activity) throws IOException {
        written++;
        // For example, the third snapshot of a class named MainActivity gets the base
        // "03-MainActivity", giving 03-MainActivity.txt and 03-MainActivity.png.
        String base = String.format("%02d-%s", written, activity.getClass().getSimpleName());
        List<View> windows = windows(activity);
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            if (i > 0) {
                text.append("--- dialog\n");
                // Before each dialog, a semi-transparent black wash covers everything drawn so
                // far, dimming what lies behind the dialog.
                canvas.drawColor(0x99000000);
            }
            collect(root, text);
            draw(root, canvas, i > 0);
        }
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        try (OutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("[start] " + base + ":\n" + text);
    }

    /** The activity's window, then its dialogs that show, the latest last. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // The dialogs Robolectric reports as shown are not limited to those still open or to this
        // activity. Closed ones and those owned by another activity are therefore dropped, while
        // dialogs with no owner are kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && dialog.getWindow() != null && (owner == null || owner == activity)) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    private static void draw(View root, Canvas canvas, boolean dialog) {
        // a dialog keeps the size and place its window gave it (its layout parameters' gravity)
        int gravity = Gravity.CENTER;
        // The activity window is forced to exactly the bitmap size. A dialog is measured within it
        // (AT_MOST) only when its own window never laid it out; otherwise it keeps its size.
        if (!dialog || root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        if (dialog && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity;
        }
        int w = root.getWidth();
        int h = root.getHeight();
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        canvas.save();
        // Always centred horizontally; top, bottom or centre vertically, from the gravity. For
        // example, a centred 600x400 dialog is drawn at (60, 440), while the full-size activity
        // root lands at (0, 0).
        canvas.translate((WIDTH - w) / 2f, vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? HEIGHT - h : (HEIGHT - h) / 2f);
        root.draw(canvas);
        // Undoes the translation so the next window starts again from the origin.
        canvas.restore();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        // Texts come out in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The view showing this text in the topmost window that has one. */
    private static View topWithText(Activity activity, String wanted) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = withText(windows.get(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches. contentEquals compares characters, so styled text still
        // matches its plain string.
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clear(File dir) {
        // listFiles gives null when the directory does not exist yet, as on the first run.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
