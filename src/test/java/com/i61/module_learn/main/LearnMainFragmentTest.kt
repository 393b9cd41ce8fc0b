/*
 * Opens the main screen at tab index 1 and checks the LearnMainFragment found inside it: its tab
 * labels, its pager, tab selection and the homework badge, against the API's guide-data answers.
 * Both tests post LEARN_VIEW_REFRESH on LiveEventBus to make the fragment refresh, and call settle
 * before looking at the views.
 */
package com.i61.module_learn.main

import androidx.viewpager.widget.ViewPager
import com.i61.draw.ScreensTestSupport.*
import com.jeremyliao.liveeventbus.LiveEventBus
import com.i61.module_learn.R
import com.i61.module_learn.view.badgeview.BadgeTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The learning centre shows its three pages under their tabs; a tab click shows and selects its page, also under the homework badge. */
@RunWith(RobolectricTestRunner::class)
class LearnMainFragmentTest {

    @Test
    fun learningCentreTabsShowTheirPages() {
        val api = loggedInApi()
        val main = openTab(1)
        val learn = fragment(main.supportFragmentManager, LearnMainFragment::class.java)
        val page = text(learn.view!!)
        assertTrue(page, page.contains("上课") && page.contains("选课") && page.contains("作业"))
        // entering the tab again reloads the guide data: the homework badge goes onto the 作业 tab
        repeat(2) { LiveEventBus.get<String>(LearnMainFragment.LEARN_VIEW_REFRESH).post("") ; settle() }
        val homework = viewWithText(learn.view!!, "作业")
        homework.performClick()
        settle()
        // After the 作业 click, the pager must be on item 2, its third page.
        assertEquals(2, learn.view!!.findViewById<ViewPager>(R.id.learn_main_viewpage).currentItem)
        // Selection must move rather than be added: the clicked tab is selected and 上课 no longer
        // is.
        assertTrue(homework.isSelected && !viewWithText(learn.view!!, "上课").isSelected)
        assertTrue(called(api, "/v1/student/guide/getGuideData"))
    }

    @Test
    fun homeworkBadgeShowsOnceGuideDataHasHomeworkAfterNone() {
        val api = loggedInApi()
        // The first answer has null data, so the first load sees no homework entries.
        api.answer("POST /v1/student/guide/getGuideData", """{"code": 200, "msg": "success", "data": null}""")
        val main = openTab(1)
        val learn = fragment(main.supportFragmentManager, LearnMainFragment::class.java)
        assertTrue(called(api, "/v1/student/guide/getGuideData"))
        // Replaces the answer for later calls, so the refresh below gets a list with one entry of
        // count 1.
        api.answer("POST /v1/student/guide/getGuideData", """{"code": 200, "msg": "success", "data": {"reachGuideTypeList": [{"type": 2000001, "count": 1}]}}""")
        LiveEventBus.get<String>(LearnMainFragment.LEARN_VIEW_REFRESH).post("")
        settle()
        // Passes if any visible view is a BadgeTextView; the badge's text and position are not
        // checked.
        assertTrue(firstVisible(learn.view!!) { it is BadgeTextView } != null)
    }
}
