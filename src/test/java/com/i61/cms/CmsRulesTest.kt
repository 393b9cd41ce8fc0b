/*
 * Checks the CMS rules that need no network: how a pop dialog's saved show status limits further
 * shows, which modules of a page are kept, how host templates register next to the built-in ones,
 * and how DialogManager orders a queue of dialogs by priority. Each test starts CmsTestHost and a
 * fresh activity. Dialog tests empty the shared queue first and idle the main looper after every
 * step, since show and dismiss callbacks are posted there.
 */
package com.i61.cms

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.vlayout.DelegateAdapter
import com.blankj.utilcode.util.EncryptUtils
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.ImageModule
import com.i61.cms.util.LocalStorage
import com.i61.cms.view.CommonDialog
import com.i61.cms.view.dialog.DialogManager
import com.i61.cms.vm.StatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CmsRulesTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        CmsTestHost.start()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun status(count: Int, lastShown: Long) = StatusViewModel.DialogStatus().apply {
        showCount = count
        lastShowTimeStamp = lastShown
    }

    @Test
    fun popDialogLimitCountsShowsPerDayOrInAll() {
        val now = System.currentTimeMillis()
        // A show exactly 24 hours earlier, which the per-day rule treats as an earlier day.
        val yesterday = now - 24 * 3600 * 1000L
        val daily = mapOf("displayType" to "2", "displayTimes" to "2")
        // Type "2" counts per day against a limit of 2: one show today passes, two today fail, and
        // five from yesterday pass because the day's count starts again.
        assertTrue(CmsManager.isOkPopDialog(status(1, now), daily))
        assertFalse(CmsManager.isOkPopDialog(status(2, now), daily))
        assertTrue(CmsManager.isOkPopDialog(status(5, yesterday), daily))

        val inAll = mapOf("displayType" to "1", "displayTimes" to "2")
        // Type "1" counts all shows: two shows reach the limit even though they were yesterday.
        assertFalse(CmsManager.isOkPopDialog(status(2, yesterday), inAll))
        // An empty displayTimes sets no limit, so 99 shows today still pass.
        assertTrue(CmsManager.isOkPopDialog(status(99, now), mapOf("displayTimes" to "")))
        // With a limit set, a missing status does not allow a show.
        assertFalse(CmsManager.isOkPopDialog(null, inAll))
    }

    private fun module(id: Long, template: Long, vararg contents: String): String =
        """{"moduleId":$id,"moduleTemplateId":$template,"marginBottom":0,"contents":[${contents.joinToString(",")}]}"""

    /**
     * Every pop content built here allows a single show.
     */
    private fun popContent(id: Long, image: String) =
        """{"contentId":$id,"customFields":[{"fieldName":"image","value":["$image"]},{"fieldName":"displayTimes","value":["1"]}]}"""

    @Test
    fun aPageKeepsOnePopDialogWithItsFirstShowableContentAndOneFloatWindow() {
        // the first pop content has used up its one show
        LocalStorage.saveArrayData("CMS_CACHE_POP_DIALOG", listOf(StatusViewModel.DialogStatus().apply {
            // Status ids are the MD5 hex of the image URL, so this entry marks module 1's first
            // content as already shown once.
            id = EncryptUtils.encryptMD5ToString("http://img/a.png")
            showCount = 1
        }))
        val page = """{"modules":[${module(1, 203, popContent(11, "http://img/a.png"), popContent(12, "http://img/b.png"))},
            ${module(2, 203, popContent(21, "http://img/c.png"))},${module(3, 204, popContent(31, "http://img/d.png"))},
            ${module(4, 204, popContent(41, "http://img/e.png"))},${module(5, 201, popContent(51, "http://img/f.png"))}]}"""

        val modules = CmsManager.getModules(activity, page)

        // Of the two 203 modules and the two 204 modules, only the first of each is kept; module 5
        // with template 201 stays as well.
        assertEquals(listOf(1L, 3L, 5L), modules.map { it.getModuleId() })
        val popAdapter = modules[0].getModuleAdapters().single() as CmsBaseAdapter
        // Content 11 has used its one show, so the adapter holds only content 12, the first
        // content still showable.
        assertEquals(listOf(12L), popAdapter.cmsContents.map { it.contentId })
    }

    /** A host template that makes a module without adapters. */
    private class HostTemplate(override val moduleTemplateId: Long) : TemplateInterface {
        /**
         * The module id is the negated template id, so the test can tell which template built a
         * module.
         */
        override fun process(context: Context, cmsModule: CmsModule): ModuleInterface = object : ModuleInterface {
            override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = emptyList()
            override fun getModuleId(): Long = -moduleTemplateId
            override fun refreshContent(cmsModule: CmsModule) {}
        }
    }

    @Test
    fun builtInTemplatesComeFirstAndARegisteredIdServesOnce() {
        val first = HostTemplate(901)
        // 201 is also a built-in template id, and the built-in one wins over the host's.
        CmsManager.register(listOf(first, HostTemplate(201)))
        CmsManager.register(listOf(HostTemplate(901)))
        val page = """{"modules":[${module(1, 201)},${module(2, 901)},${module(3, 902)}]}"""

        val modules = CmsManager.getModules(activity, page)
        assertTrue(modules[0] is ImageModule)
        // Module 3's template 902 is not registered, so it is dropped, and the second registration
        // of 901 adds no duplicate module.
        assertEquals(listOf(1L, -901L), modules.map { it.getModuleId() })

        CmsManager.unregister(listOf(first, HostTemplate(201)))
        // With the first 901 template gone, module 2 disappears, so the second HostTemplate(901)
        // was never kept.
        assertEquals(listOf(1L), CmsManager.getModules(activity, page).map { it.getModuleId() })
        // Unparseable JSON gives an empty list rather than an exception.
        assertTrue(CmsManager.getModules(activity, "{not a page").isEmpty())
    }

    @Test
    fun dialogQueueShowsTheHighestPriorityAndHoldsWaitersForTheirPriority() {
        val manager = DialogManager.getInstance()
        manager.clear(false)
        val low = CommonDialog(activity)
        val high = CommonDialog(activity)
        val waiter = CommonDialog(activity)
        val gate = CommonDialog(activity)

        // the dialogs' show and dismiss callbacks come through the main looper, as on a device
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        manager.show(low, 1)
        idle()
        manager.show(high, 2)
        idle()
        // The priority-2 dialog displaces the priority-1 one, which returns once the higher one is
        // dismissed.
        assertTrue(high.isShowing)
        assertFalse(low.isShowing)
        high.dismiss()
        idle()
        assertTrue(low.isShowing)
        low.dismiss()
        idle()

        // a waiter shows only after a dialog of its wait priority has come
        manager.show(waiter, 0, 9, 0)
        idle()
        // Priority 0, waiting for priority 9: nothing of priority 9 has come yet, so the waiter
        // stays hidden.
        assertFalse(waiter.isShowing)
        manager.show(gate, 9)
        idle()
        assertTrue(gate.isShowing)
        gate.dismiss()
        idle()
        // Only after the priority-9 gate has shown and been dismissed does the waiter appear.
        assertTrue(waiter.isShowing)
    }

    @Test
    fun dialogQueueKeepsOneDialogUpWhenAHigherOneTookThePlaceOfAnother() {
        val manager = DialogManager.getInstance()
        manager.clear(false)
        val low = CommonDialog(activity)
        val high = CommonDialog(activity)
        val middle = CommonDialog(activity)
        val top = CommonDialog(activity)

        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        manager.show(low, 1)
        idle()
        manager.show(high, 3)
        idle()
        // a dialog below the one up waits, though it is above the one that was put aside
        manager.show(middle, 2)
        idle()
        // Priority 3 put priority 1 aside; priority 2 is below the dialog that is up, so it waits.
        assertTrue(high.isShowing)
        assertFalse(middle.isShowing)
        high.dismiss()
        idle()
        assertTrue(middle.isShowing)
        middle.dismiss()
        idle()
        // The waiting dialogs come back highest first: middle at priority 2, then low at priority
        // 1.
        assertTrue(low.isShowing)

        // the dialog shown again gives way to a higher one as before
        manager.show(top, 4)
        idle()
        assertTrue(top.isShowing)
        // The low dialog, now shown again, gives way to priority 4 just as it first gave way to
        // priority 3.
        assertFalse(low.isShowing)
    }
}
