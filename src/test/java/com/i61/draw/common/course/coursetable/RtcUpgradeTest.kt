/*
 * Robolectric tests of the RTC upgrade dialog, run on an EquipmentRequirementsActivity host. A
 * helper builds CourseTableUtil on that host, can point it at another config key, asks it for the
 * new app link and waits for the fragment tagged "reasonDialog" to have a view. The first test
 * puts a 64 KiB payload on the API stub, clicks the right button, and checks three things: one GET
 * of that file, the same bytes saved on disk, and an ACTION_VIEW package intent granting read
 * access. The second test uses a key that is absent and checks that the click only removes the
 * dialog, with nothing started and nothing fetched.
 */
package com.i61.draw.common.course.coursetable

import android.content.Intent
import com.i61.draw.common.course.CourseTestSupport
import com.i61.draw.common.course.EquipmentRequirementsActivity
import com.i61.draw.common.course.R
import com.i61.draw.common.course.classroom.widgets.dialog.UpgradRtcDialogFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * When the room's RTC SDK is too old the student is offered the new app: the link comes from the common config
 * (`new_trtc_apk_url`), "upgrade" downloads it to the app's update folder and opens the installer on it.
 */
@RunWith(RobolectricTestRunner::class)
class RtcUpgradeTest {

    /**
     * With a null key, CourseTableUtil keeps its own APK_URL. A non-null key replaces it before
     * getTrtcNewApkUrl, so the lookup uses that key. The wait holds until the tagged fragment has
     * a view, not just until it exists, because callers call requireView on the result straight
     * away, and requireView throws while the view is still missing.
     */
    private fun upgradeDialog(host: EquipmentRequirementsActivity, key: String? = null): UpgradRtcDialogFragment {
        val util = CourseTableUtil(host, RuntimeEnvironment.getApplication())
        key?.let { util.APK_URL = it }
        util.getTrtcNewApkUrl()
        CourseTestSupport.waitFor("upgrade dialog") {
            host.supportFragmentManager.findFragmentByTag("reasonDialog")?.view != null
        }
        return host.supportFragmentManager.findFragmentByTag("reasonDialog") as UpgradRtcDialogFragment
    }

    @Test
    fun upgradeDownloadsTheNewAppAndOpensTheInstaller() {
        val api = CourseTestSupport.loggedInApi()
        // The payload is 65536 bytes, and each one is (index × 31) cut to a byte, so the content
        // varies. For example, index 9 gives 279, which becomes 23. A truncated or reordered
        // download therefore fails the byte comparison below.
        val apk = ByteArray(64 * 1024) { (it * 31).toByte() }
        val put = Request.Builder().url(api.url() + "/files/rtc-upgrade.apk")
            .put(RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build()
        // The file has to be stored on the stub before the host starts, so the download finds it.
        // The 200 check stops the test early if the PUT was refused.
        OkHttpClient().newCall(put).execute().use { assertEquals(200, it.code()) }
        val host = Robolectric.buildActivity(EquipmentRequirementsActivity::class.java).setup().get()

        val dialog = upgradeDialog(host)
        dialog.requireView().findViewById<android.view.View>(R.id.btn_right).performClick()

        var installer: Intent? = null
        CourseTestSupport.waitFor("installer") {
            // The elvis operator keeps the first intent caught. getNextStartedActivity takes the
            // intent off the shadow's queue, so a later poll would read null and overwrite it.
            installer = installer ?: shadowOf(host).nextStartedActivity
            installer != null
        }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        assertEquals("com.i61.draw.live.fileProvider", installer!!.data!!.authority)
        // Masking with the flag checks only the read grant, so other flags set on the intent don't
        // fail the test.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, installer!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val app = RuntimeEnvironment.getApplication()
        // The apk may be saved in either folder; the test takes the first file that exists.
        val saved = listOf(File(app.getExternalFilesDir("update"), "hualala.apk"), File(app.filesDir, "hualala/hualala.apk"))
            .firstOrNull { it.exists() }
        assertNotNull("the downloaded apk", saved)
        assertArrayEquals(apk, saved!!.readBytes())
        // Exactly one GET shows the file was fetched once, with no repeated request.
        assertEquals(1, api.calls().count { it.path == "/files/rtc-upgrade.apk" && it.method == "GET" })
    }

    @Test
    fun withoutALinkUpgradeDownloadsNothing() {
        val api = CourseTestSupport.loggedInApi()
        val host = Robolectric.buildActivity(EquipmentRequirementsActivity::class.java).setup().get()

        // the config has no such key: the dialog still shows; "upgrade" only tells the student to ask the class teacher
        upgradeDialog(host, "no_such_key").requireView().findViewById<android.view.View>(R.id.btn_right).performClick()
        // Checking for no started activity and no /files/ calls, GET or PUT, only makes sense once
        // the dialog has gone.
        CourseTestSupport.waitFor("dialog dismissed") { host.supportFragmentManager.findFragmentByTag("reasonDialog") == null }
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(0, api.calls().count { it.path.startsWith("/files/") })
    }
}
