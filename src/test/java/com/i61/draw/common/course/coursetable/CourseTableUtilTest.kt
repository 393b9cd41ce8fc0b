/*
 * Checks how CourseTableUtil assigns a CourseState to each UserCourseInfo. The first test fetches
 * a page through the API stub and relies on the states the fetch computes. The other tests build
 * courses with course, which fixes the server time at now and places begin and end in minutes
 * around it. They run calCourseState on those courses and compare the resulting states in order. A
 * null in an expected list means calCourseState left that course without a state.
 */
package com.i61.draw.common.course.coursetable

import com.google.gson.Gson
import com.i61.draw.common.course.CourseTestSupport
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo
import com.i61.draw.common.course.listener.CourseInfoCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Course lists from the API with the state each course is in, and the rules of those states. */
@RunWith(RobolectricTestRunner::class)
class CourseTableUtilTest {

    @Test
    fun fetchedCoursesGetTheirStateFromTheServerTime() {
        CourseTestSupport.loggedInApi()
        var courses: List<UserCourseInfo>? = null
        // Page 1 with page size 10; the trailing 0 is passed as given.
        CourseTableUtil.fetchCourseInfosByTime(1, 10, object : CourseInfoCallback {
            override fun onSuccess(list: List<UserCourseInfo>) {
                courses = list
            }

            override fun onFailed(code: Int, errMsg: String) {
                throw AssertionError("$code $errMsg")
            }
        }, 0)
        CourseTestSupport.waitFor("course list") { courses != null }

        // The stub's page holds three courses, asserted here in the order they arrive.
        assertEquals(3, courses!!.size)
        // begin in 5 and 8 minutes: the rooms are open; the self-study room, in three days, is open at any time
        assertEquals(CourseState.JoinCourse, courses!![0].courseState.state)
        assertTrue(courses!![0].courseDateTime, courses!![0].courseDateTime.startsWith("今天 "))
        assertEquals(CourseState.JoinCourse, courses!![1].courseState.state)
        assertEquals(CourseState.SelfStudy, courses!![2].courseState.state)
    }

    /**
     * Fixed server time for every built course, so each state depends only on the offsets passed
     * to course.
     */
    private val now = 1_700_000_000_000L

    /**
     * beginInMinutes is relative to now, so negative means the class has started; the class lasts
     * 45 minutes by default, and apply runs last so its settings override these defaults.
     */
    private fun course(beginInMinutes: Long, lengthMinutes: Long = 45, apply: UserCourseInfo.() -> Unit = {}) = UserCourseInfo().apply {
        serviceTimestamp = now
        beginTimestamp = now + TimeUnit.MINUTES.toMillis(beginInMinutes)
        endTimestamp = beginTimestamp + TimeUnit.MINUTES.toMillis(lengthMinutes)
        monthDay = "01-01"
        apply()
    }

    /**
     * Builds the record through Gson so that only homeworkStatus is set.
     */
    private fun record(homeworkStatus: Int) =
        Gson().fromJson("{\"homeworkStatus\":$homeworkStatus}", UserCourseInfo.CourseRecordBean::class.java)

    /**
     * calCourseState works on the courses in place; the states are read back in the given order,
     * with null where none was set.
     */
    private fun stateOf(vararg courses: UserCourseInfo, homePage: Boolean = false): List<Int?> {
        CourseTableUtil.calCourseState(courses.toList(), homePage)
        return courses.map { it.courseState?.state }
    }

    @Test
    fun roomOpensTenMinutesBeforeAndStaysOpenThirtyAfter() {
        // With the default 10-minute window, 11 minutes ahead is still Prepare and 9 ahead is
        // JoinCourse; -20 is mid-class, and -70 ended 25 minutes ago (a 45-minute class), which is
        // still inside the 30 minutes after the end.
        assertEquals(listOf(CourseState.Prepare, CourseState.JoinCourse, CourseState.JoinCourse, CourseState.JoinCourse),
            stateOf(course(11), course(9), course(-20), course(-70)))
    }

    @Test
    fun afterTheRoomClosesHomeworkDecidesBetweenDoHomeworkAndReview() {
        // Begun 100 minutes ago, a 45-minute course ended 55 minutes ago, past the 30-minute
        // window, so only homework decides.
        val toDo = course(-100) { needCommitHomework = 1; courseRecord = record(0) }
        val reviewed = course(-100) { needCommitHomework = 1; courseRecord = record(2) }
        val noHomework = course(-100) { needCommitHomework = 0 }
        val unknown = course(-100) { needCommitHomework = 1 }
        // homeworkStatus 2 gives Review, a course that needs no homework also gives Review, and
        // one that needs homework but has no record gets no state.
        assertEquals(listOf(CourseState.DoHomework, CourseState.Review, CourseState.Review, null),
            stateOf(toDo, reviewed, noHomework, unknown))
        // the home page always asks for the homework
        assertEquals(listOf(CourseState.DoHomework), stateOf(course(-100) { needCommitHomework = 0 }, homePage = true))
    }

    @Test
    fun courseWindowsAndFlagsOverrideTheTime() {
        // Begins in 25 minutes, inside its own 30-minute window, so it is open although the
        // default 10 minutes would not allow it.
        val widerWindow = course(25) { roomLimitTimeBefore = TimeUnit.MINUTES.toMillis(30) }
        val studyRoom = course(60) { isStudyRoomFlag = true }
        val ccRoom = course(60) { isStudyRoomFlag = true; isCcRoomFlag = true }
        // Twenty minutes into the class, livePlatform 3 still yields Prepare, so that value
        // overrides the time.
        val platform3 = course(-20) { livePlatform = 3 }
        assertEquals(listOf(CourseState.JoinCourse, CourseState.SelfStudy, CourseState.CcRoomFlag, CourseState.Prepare),
            stateOf(widerWindow, studyRoom, ccRoom, platform3))
    }

    @Test
    fun aCourseWithoutItsOwnWindowKeepsTheDefaultAfterOneWithIt() {
        // Processed first in the same calCourseState call, so the second course shows whether this
        // 30-minute window carries over to a course without one.
        val widerWindow = course(25) { roomLimitTimeBefore = TimeUnit.MINUTES.toMillis(30) }
        // 15 minutes ahead with the default 10-minute window: not open yet
        assertEquals(listOf(CourseState.JoinCourse, CourseState.Prepare), stateOf(widerWindow, course(15)))
    }
}
