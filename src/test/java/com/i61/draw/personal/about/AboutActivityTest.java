/*
 * Robolectric tests cover AboutActivity's update check against ApiStub, with the checkUpdate2
 * answer built from the UPDATE template. checkUpdate() starts the screen and taps the update row.
 * dialog() returns the latest dialog only while it is showing and of the wanted type, so a test
 * can wait for one particular dialog. The cases cover the download and installer hand-off, a
 * forced versus an optional update, the code sent with the check, the no-update toast and a failed
 * download. student() logs in and clears the update_version preferences, so a version declined in
 * one test is not remembered in another.
 */
package com.i61.draw.personal.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.i61.draw.ScreensTestSupport;
import com.i61.draw.common.widget.dialog.ApkDialog;
import com.i61.draw.common.widget.dialog.UpdateVersionDialog;
import com.i61.draw.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apistub.ApiStub;

/** The update check on the about screen and the download and install of the new APK. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * %s receives needForceUpdate; publishDescribe holds two notes joined by @@, and the first
     * test finds the second note as its own text in the dialog.
     */
    private static final String UPDATE = "{\"code\":200,\"msg\":\"success\",\"data\":{\"currentLastest\":false,"
            + "\"downloadUrl\":\"${api}/files/app-update.apk\",\"needForceUpdate\":%s,\"needNotifyUser\":true,"
            + "\"publishDescribe\":\"1. 新增作品相册@@2. 修复已知问题\",\"version\":\"5.25.0\"}}";

    private ApiStub api;

    @Before
    public void student() throws Exception {
        api = ScreensTestSupport.loggedInApi();
        // commit() writes synchronously, so the cleared preferences are in place before any
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("update_version", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static AboutActivity checkUpdate() {
        AboutActivity about = ScreensTestSupport.start(AboutActivity.class);
        about.findViewById(R.id.rl_update).performClick();
        return about;
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Returns null for a dismissed dialog or one of another type, for example once an
        // ApkDialog replaces the update dialog; this lets it serve as a waitFor condition.
        return type.isInstance(latest) && latest.isShowing() ? latest : null;
    }

    @Test
    public void aNewVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        api.answer("GET /class-api/v1/student/app/checkUpdate2", String.format(UPDATE, false));
        AboutActivity about = checkUpdate();
        ScreensTestSupport.waitFor("update dialog", () -> dialog(UpdateVersionDialog.class) != null);
        Dialog update = dialog(UpdateVersionDialog.class);
        assertNotNull(ScreensTestSupport.viewWithText(update.getWindow().getDecorView(), "2. 修复已知问题"));
        update.findViewById(R.id.update).performClick();
        // The ApkDialog shows right after the tap, before the download has finished.
        assertNotNull(dialog(ApkDialog.class));

        Intent[] install = new Intent[1];
        // An array cell holds the Intent because a lambda cannot assign a local; the first
        // non-null result is kept, since the next poll would return null.
        ScreensTestSupport.waitFor("installer", () -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through a content URI, and its path ends with the file name built
        // from the offered version.
        assertEquals("content", install[0].getData().getScheme());
        assertTrue(install[0].getData().toString(), install[0].getData().getPath().endsWith("/hualala_5.25.0.apk"));
        // saved to the app's external files, or its own files when there is no external storage
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? about.getExternalFilesDir("update") : new File(about.getFilesDir(), "hualala");
        File apk = new File(dir, "hualala_5.25.0.apk");
        // The expected bytes are read from the same classpath file the stub serves, so equal
        // lengths show the whole download reached disk.
        byte[] served = ApiStub.class.getResourceAsStream("/apistub/data/files/app-update.apk").readAllBytes();
        assertEquals(served.length, Files.readAllBytes(apk.toPath()).length);
    }

    @Test
    public void aForcedUpdateCannotBeDeclinedButANotifiedOneCan() throws Exception {
        api.answer("GET /class-api/v1/student/app/checkUpdate2", String.format(UPDATE, true));
        checkUpdate();
        ScreensTestSupport.waitFor("forced update dialog", () -> dialog(UpdateVersionDialog.class) != null);
        // With needForceUpdate true, the decline button is GONE, so the dialog cannot be refused.
        assertEquals(View.GONE, dialog(UpdateVersionDialog.class).findViewById(R.id.not_update).getVisibility());

        api.answer("GET /class-api/v1/student/app/checkUpdate2", String.format(UPDATE, false));
        checkUpdate();
        // The visibility check is needed because the forced dialog from the first check can still
        // be the latest one until the new answer shows another.
        ScreensTestSupport.waitFor("update dialog", () -> dialog(UpdateVersionDialog.class) != null
                && dialog(UpdateVersionDialog.class).findViewById(R.id.not_update).getVisibility() == View.VISIBLE);
        Dialog update = dialog(UpdateVersionDialog.class);
        update.findViewById(R.id.not_update).performClick();
        // Declining closes the dialog at once and stores the offered version under "version" in
        // update_version.
        assertFalse(update.isShowing());
        assertEquals("5.25.0", RuntimeEnvironment.getApplication().getSharedPreferences("update_version", Context.MODE_PRIVATE).getString("version", null));
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersLatestVersionIsNewer() throws Exception {
        // With no custom answer, the check ends in the toast "暂无新版本更新" and shows no dialog.
        checkUpdate();
        ScreensTestSupport.waitFor("answer", () -> "暂无新版本更新".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(dialog(UpdateVersionDialog.class));

        // Changes the version the stub's default answer reports, so the next check offers an
        // update without a custom answer.
        api.setLatestVersion("5.25.0");
        checkUpdate();
        ScreensTestSupport.waitFor("update dialog", () -> dialog(UpdateVersionDialog.class) != null);
        // Pins the code parameter the check request carried.
        assertEquals("52400", api.lastCall("/class-api/v1/student/app/checkUpdate2").params.get("code"));
    }

    @Test
    public void theLatestVersionIsToldSoAndAFailedDownloadIsReported() throws Exception {
        checkUpdate();
        ScreensTestSupport.waitFor("answer", () -> "暂无新版本更新".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Replacing the file name points downloadUrl at a file the stub does not serve.
        api.answer("GET /class-api/v1/student/app/checkUpdate2", String.format(UPDATE, false).replace("app-update.apk", "missing.apk"));
        AboutActivity about = checkUpdate();
        ScreensTestSupport.waitFor("update dialog", () -> dialog(UpdateVersionDialog.class) != null);
        dialog(UpdateVersionDialog.class).findViewById(R.id.update).performClick();
        ScreensTestSupport.waitFor("failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));
        // After the failure toast starting with 下载失败, no installer Intent was started.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }
}
