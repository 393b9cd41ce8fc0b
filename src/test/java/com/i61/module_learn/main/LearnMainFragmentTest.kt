package com.i61.module_learn.main

import androidx.viewpager.widget.ViewPager
import com.i61.draw.ScreensTestSupport.*
import com.i61.module_learn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C5: the learning centre shows its three pages under their tabs; a tab click shows its page. */
@RunWith(RobolectricTestRunner::class)
class LearnMainFragmentTest {

    @Test
    fun learningCentreTabsShowTheirPages() {
        val api = loggedInApi()
        val main = openTab(1)
        val learn = fragment(main.supportFragmentManager, LearnMainFragment::class.java)
        val page = text(learn.view!!)
        assertTrue(page, page.contains("上课") && page.contains("选课") && page.contains("作业"))
        viewWithText(learn.view!!, "作业").performClick()
        settle()
        assertEquals(2, learn.view!!.findViewById<ViewPager>(R.id.learn_main_viewpage).currentItem)
        assertTrue(called(api, "/v1/student/guide/getGuideData"))
    }
}
