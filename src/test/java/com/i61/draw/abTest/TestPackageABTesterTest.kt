/*
 * Tests how AbTestManager's test-package tester reads ABTestConfig. Each test clears the config
 * and the tester, then feeds new items through init and reads bucket, payload and pull-to-login
 * from the same tester object. An unknown or missing item gives bucket C, and the item name is
 * matched in either case.
 */
package com.i61.draw.abTest

import com.i61.fgabtest.ABTestConfig
import com.i61.fgabtest.model.ABTestItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestPackageABTesterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Null items clear what an earlier test set, so each test starts from the defaults.
        ABTestConfig.get().init(app, null)
        // Once the field is null, the next read builds a new tester, which the !! reads below rely
        // on.
        AbTestManager.testPackageABTester = null
    }

    @Test
    fun configPicksBucketMethodOfRegisteredTester() {
        val tester = AbTestManager.testPackageABTester!!
        assertEquals("C", tester.bucketName)

        // The tester is not rebuilt: it reads the new config, so its bucket moves from C to A.
        ABTestConfig.get().init(app, listOf(ABTestItem(itemName = "TOURIST_BANNER", bucketName = "A")))

        assertEquals("A", tester.bucketName)
        assertEquals("https://media.example/app/abtest/tourist_banner/gift_test2.png", tester.testPackageBean!!.bannerUrl)
    }

    @Test
    fun newTesterTakesPayloadOfKnownBucketAndDefaultForUnknownOne() {
        val payload = """{"type":2,"bannerUrl":"https://media.example/b.png","tagId":"7"}"""
        // Bucket B's payload is parsed into testPackageBean, which supplies bannerUrl and tagId.
        ABTestConfig.get().init(app, listOf(ABTestItem(itemName = "tourist_banner", bucketName = "B", testVO = payload)))
        val tester = AbTestManager.testPackageABTester!!
        assertEquals("B", tester.bucketName)
        assertEquals("https://media.example/b.png", tester.testPackageBean!!.bannerUrl)
        assertEquals("7", tester.testPackageBean!!.tagId)

        // Z is no known bucket, so the tester falls back to C.
        ABTestConfig.get().init(app, listOf(ABTestItem(itemName = "tourist_banner", bucketName = "Z")))
        assertEquals("C", tester.bucketName)
    }

    @Test
    fun pullToLoginOnlyForBucketBWithLoginCase() {
        val tester = AbTestManager.testPackageABTester!!
        assertFalse(tester.isPullToLogin())

        // Bucket A with the same case stays false; only B with login=2 turns it on.
        ABTestConfig.get().init(app, listOf(ABTestItem(itemName = "activity_login_page_jump", bucketName = "A", testCase = "login=2")))
        assertFalse(tester.isPullToLogin())

        ABTestConfig.get().init(app, listOf(ABTestItem(itemName = "activity_login_page_jump", bucketName = "B", testCase = "login=2")))
        assertTrue(tester.isPullToLogin())
    }
}
