/*
 * Renders CMS pages under Robolectric the way the app's screens do, then checks what a user sees
 * and what their clicks trigger. Each test builds a page response as JSON from small string
 * helpers, turns it into modules with CmsManager.getModules and lays their adapters out in a
 * vlayout RecyclerView. A MockWebServer answers every request with a tiny PNG and records the
 * paths asked for. Image loads and player callbacks finish on other threads, so waitFor keeps
 * draining the main looper until a condition holds or ten seconds pass.
 */
package com.i61.cms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.i61.cms.adapter.DelegateAdapterPopDialog
import com.i61.cms.data.CmsResponse
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.view.CmsPopDialog
import com.i61.cms.view.CommonDialog
import com.i61.cms.view.dialog.DialogManager
import com.i61.cms.view.dialog.constant.IDialogActionPriority
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import javax.imageio.ImageIO

/** A CMS page as the app's screens build it: modules from a response, their adapters in a vlayout RecyclerView. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
class CmsPageTest {

    private val server = MockWebServer()
    /**
     * Synchronized because the server's threads append to it while the test thread reads it.
     */
    private val imageRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        // Must run first, so each test starts with a fresh host and an empty list of recorded
        // routes.
        CmsTestHost.start()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every request is recorded, so a test can check that a given image path was
                // fetched.
                imageRequests.add(request.path!!)
                // Every path, the video URL included, gets the same PNG back.
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png()))
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Encodes a blank 8x8 RGB image with ImageIO, which runs on the plain JVM without Android.
     */
    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    /**
     * Image URLs point at the mock server, so each load shows up in imageRequests as
     * /img/<name>.png.
     */
    private fun img(name: String) = server.url("/img/$name.png").toString()

    /**
     * One custom field in the response's form: field("tab", "1") gives
     * {"fieldName":"tab","value":["1"]}.
     */
    private fun field(name: String, value: String) = """{"fieldName":"$name","value":["$value"]}"""

    private fun content(id: Int, vararg fields: String) = """{"contentId":$id,"name":"c$id","customFields":[${fields.joinToString(",")}]}"""

    /**
     * Module names come out as "m" plus the id, which the tab test reads back as "m5"; the title
     * key is left out entirely when title is null.
     */
    private fun module(id: Int, template: Int, contents: List<String>, vararg fields: String, title: String? = null) =
        """{"moduleId":$id,"moduleTemplateId":$template,"name":"m$id","marginBottom":8,""" +
            (title?.let { "\"title\":\"$it\"," } ?: "") +
            """"customFields":[${fields.joinToString(",")}],"contents":[${contents.joinToString(",")}]}"""

    /**
     * The tab test expects abtest "7_2", built from this strategyId and sequenceCode.
     */
    private fun page(vararg modules: String) =
        """{"name":"首页","strategyId":"7","sequenceCode":"2","modules":[${modules.joinToString(",")}]}"""

    /**
     * Each round idles the main looper so posted callbacks run, then sleeps 10 ms so background
     * threads can progress; it fails with the description after ten seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Builds the page into a tall RecyclerView of a started activity, as the CMS screens do. */
    private fun show(activity: AppCompatActivity, modules: List<ModuleInterface>): RecyclerView {
        val layoutManager = VirtualLayoutManager(activity)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager)
        // Concatenates every module's adapters in module order, so the screen follows the
        // response's module order.
        delegateAdapter.setAdapters(modules.flatMap { it.getModuleAdapters() })
        recyclerView.adapter = delegateAdapter
        val root = FrameLayout(activity)
        // A height of 20000 px lays out every module at once, so all views can be found without
        // scrolling.
        root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000))
        activity.setContentView(root)
        // Idling lets layout and binding that were posted to the main thread finish before views
        // are searched.
        shadowOf(Looper.getMainLooper()).idle()
        return recyclerView
    }

    /**
     * Walks the tree depth-first and keeps only non-empty text that is actually shown, so hidden
     * views don't count as seen.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })

    /**
     * Counts only shown ImageViews that already hold a drawable.
     */
    private fun images(view: View): List<ImageView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else listOfNotNull((view as? ImageView)?.takeIf { it.isShown && it.drawable != null })

    @Test
    fun pageShowsTheTextsAndImagesOfEachModule() {
        // setup drives the activity through create, start and resume, so its content view can be
        // laid out.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Seven modules, each with its own template id and the fields that its texts and images
        // come from.
        val response = page(
            module(1, 202, listOf(content(11, field("image", img("banner1")), field("jumpUrl", "app://banner1")),
                content(12, field("image", img("banner2")))), field("subTitle", "查看全部"), title = "热门活动"),
            module(2, 201, listOf(content(21, field("image", img("image1")), field("jumpUrl", "app://image1"))),
                field("proportion", "3:1")),
            module(3, 8, listOf(content(31, field("text", "周六美术课调课通知"), field("jumpUrl", "app://notice"))),
                field("icon", img("notice"))),
            module(4, 15, listOf(
                content(41, field("title", "作品墙"), field("subTitle", "已有12幅"), field("icon", img("op1"))),
                content(42, field("title", "画币商城"), field("subTitle", "兑换好礼"), field("icon", img("op2"))),
                content(43, field("title", "学习报告"), field("subTitle", "本周3节"), field("icon", img("op3"))))),
            module(5, 205, listOf(
                content(51, field("subTitle", "水彩"), field("icon", img("col1"))),
                content(52, field("subTitle", "素描"), field("icon", img("col2")))), title = "精选栏目"),
            module(6, 206, listOf(content(61, field("title", "名师示范课"), field("subTitle", "十分钟学会画猫"),
                field("buttonText", "立即观看"), field("image", img("cover")), field("videoUrl", server.url("/v.mp4").toString())))),
            module(7, 118, listOf(content(71, field("text", "恐龙"), field("image", img("ib1"))),
                content(72, field("text", "海洋"), field("image", img("ib2"))), content(73, field("text", "森林"), field("image", img("ib3")))))
        )

        val modules = CmsManager.getModules(activity, response)
        // One module per entry, in response order.
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L, 7L), modules.map { it.getModuleId() })
        val recyclerView = show(activity, modules)

        val shown = texts(recyclerView)
        for (text in listOf("热门活动", "查看全部", "周六美术课调课通知", "作品墙", "已有12幅", "画币商城", "学习报告", "精选栏目", "水彩", "素描",
            "名师示范课", "十分钟学会画猫", "立即观看", "恐龙", "海洋", "森林")) {
            assertTrue("$text in $shown", text in shown)
        }
        // each image is served and then shown, fitted to its view, over no placeholder
        val wanted = listOf("banner1", "image1", "notice", "op1", "op2", "op3", "col1", "col2", "cover", "ib1", "ib2", "ib3")
        // Both conditions must hold at once: the server saw every wanted path, and that many
        // images report a drawable width equal to their view width. The served PNG is 8 px wide,
        // so in a 300 px view the check passes only once the loaded image has been fitted to 300.
        waitFor("images $wanted, requested $imageRequests") {
            wanted.all { "/img/$it.png" in imageRequests } &&
                images(recyclerView).count { it.drawable.intrinsicWidth == it.width } == wanted.size
        }
        // After the wait, a placeholder still showing or an extra image would push the count above
        // twelve.
        assertEquals(wanted.size, images(recyclerView).size)
    }

    @Test
    fun videoModuleUncoversItsVideoWhenThePlayerIsReady() {
        val videoUrl = server.url("/v.mp4").toString()
        // Registers the video URL with ShadowMediaPlayer, with a 60000 ms duration and no
        // preparation delay, so the shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val response = page(module(6, 206, listOf(content(61, field("title", "名师示范课"), field("image", img("cover")),
            field("videoUrl", videoUrl)))))
        val recyclerView = show(activity, CmsManager.getModules(activity, response))
        // Fails at once if the video module bound no cover view.
        val cover = recyclerView.findViewById<View>(R.id.wc_iv_cms_video_cover)!!

        // The cover is expected to go only once the player is ready, which happens off the test
        // thread.
        waitFor("the player") { cover.visibility == View.GONE }
        assertEquals(View.GONE, recyclerView.findViewById<View>(R.id.wc_iv_cms_video_place_holder)!!.visibility)
    }

    @Test
    fun clickOnAModuleOpensItsUrlThroughTheHost() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val response = page(
            module(1, 202, listOf(content(11, field("image", img("banner1")))), field("subTitle", "查看全部"),
                field("jumpUrl", "app://activities"), title = "热门活动"),
            module(2, 201, listOf(content(21, field("image", img("image1")), field("jumpUrl", "app://course/3"),
                field("requireLogin", "1"))))
        )
        val recyclerView = show(activity, CmsManager.getModules(activity, response))

        recyclerView.findViewById<View>(R.id.ll_sub_title)!!.performClick()
        // The image module's first child is the image that carries the content's jump URL.
        recyclerView.findViewById<ViewGroup>(R.id.cms_image_module)!!.getChildAt(0).performClick()

        // Each route is recorded as requireLogin, requireParentVerify, url: a requireLogin field
        // of "1" becomes true, and a missing field gives false.
        assertEquals(listOf("false,false,app://activities", "true,false,app://course/3"), CmsTestHost.routes)
    }

    @Test
    fun tabInfoSavedFromAResponseIsReadBack() {
        // Parsed straight into CmsResponse with Gson, since saveTabInfo takes the parsed response
        // rather than JSON text.
        val response = GsonUtils.fromJson(page(module(5, 207, listOf(
            content(51, field("title", "首页"), field("tab", "1"), field("imgageLightUp", img("home_on")),
                field("imgageNotLightUp", img("home_off")), field("cmsPageCode", "home")),
            content(52, field("title", "学习"), field("tab", "2"), field("pageCode", "38"))),
            field("textColorLightUp", "0xFFFF7A2E"), field("textColorNotLightUp", "#999999"))), CmsResponse::class.java)

        CmsManager.saveTabInfo(response)
        val tab = CmsManager.getCmsTab()!!

        assertEquals("m5", tab.moduleName)
        // Both colour forms parse to ARGB ints: the "0x" form keeps its alpha, and a six-digit "#"
        // colour gets full alpha, so #999999 reads back as 0xFF999999.
        assertEquals(0xFFFF7A2E.toInt(), tab.textColorLightUp)
        assertEquals(0xFF999999.toInt(), tab.textColorNotLightUp)
        val configs = tab.cmsTabConfigs
        assertEquals(listOf("首页", "学习"), configs.map { it.title })
        assertEquals(listOf("1", "2"), configs.map { it.tab })
        assertEquals(listOf(1, 2), configs.map { it.location_order })
        assertEquals(img("home_on"), configs[0].imageLightUp)
        assertEquals(img("home_off"), configs[0].imageNotLightUp)
        assertEquals("home", configs[0].cmsPageCode)
        // The pageCode text "38" reads back as courseCategoryId 38.
        assertEquals(38L, configs[1].courseCategoryId)
        assertEquals("底部tab", configs[1].trackingPageSource)
        // abtest joins the page's strategyId and sequenceCode with an underscore: "7" and "2" give
        // "7_2".
        assertEquals("7_2", configs[1].abtest)
    }

    @Test
    fun popDialogWaitsInTheQueueAndShowsOncePerItsShowCount() {
        // DialogManager is a singleton, so the queue left by earlier tests is emptied first.
        DialogManager.getInstance().clear(false)
        val response = page(module(9, 203, listOf(content(91, field("image", img("pop")), field("jumpUrl", "app://gift"),
            field("displayTimes", "1")))))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // a dialog of higher priority is up when the page comes
        val other = CommonDialog(activity)
        DialogManager.getInstance().show(other, 5)
        assertTrue(other.isShowing)

        // The pop module has exactly one adapter; it is told to queue its dialog at the CMS pop
        // priority before the page is shown.
        val modules = CmsManager.getModules(activity, response)
        (modules.single().getModuleAdapters().single() as DelegateAdapterPopDialog)
            .takeOverPopDialog(IDialogActionPriority.CMS_POP_DIALOG_PRIORITY, 0)
        show(activity, modules)
        waitFor("the pop image") { "/img/pop.png" in imageRequests }
        // The sleep and idle give a pop dialog every chance to appear, so an empty result shows it
        // is held back by the dialog already up.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        val pop = ShadowDialog.getShownDialogs().filterIsInstance<CmsPopDialog>()
        assertTrue(pop.isEmpty())

        // Dismissing the dialog that is up lets the queue show the waiting pop dialog.
        other.dismiss()
        waitFor("the pop dialog") { ShadowDialog.getShownDialogs().any { it is CmsPopDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CmsPopDialog>().single()
        dialog.ivWelcome.performClick()
        // A click on the pop image routes its jump URL through the host and closes the dialog.
        assertEquals(listOf("false,false,app://gift"), CmsTestHost.routes)
        assertTrue(!dialog.isShowing)

        // shown once: the next visit of the page brings no dialog
        val next = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A new activity gets the same response; displayTimes "1" was used up by the first
        // showing.
        show(next, CmsManager.getModules(next, response))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // getShownDialogs counts every dialog shown during this test, so a count of one means the
        // second visit added none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is CmsPopDialog })
    }
}
