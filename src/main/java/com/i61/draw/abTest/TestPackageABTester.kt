/*
 * Receives the bucket chosen for the "tourist_banner" A/B item through annotated init methods, one
 * each for buckets A, B and C, with C flagged as the default init. Each init records its bucket
 * letter and builds testPackageBean by parsing the JSON text passed in, or from built-in banner
 * images when that text is null or empty. isHasRedPoint reads the stored bucket, so its answer
 * depends on an init having run first. isPullToLogin ignores this tester's state and queries a
 * separate test item directly.
 */
package com.i61.draw.abTest

import com.i61.draw.abTest.module.TestPackageBean
import com.i61.fgabtest.ABTestConfig
import com.i61.fgabtest.BaseABTester
import com.i61.fgabtest.anno.ABTestInitMethodAnnotation
import com.i61.fgabtest.anno.ABTesterAnno
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.DLLog

/**
 * 测试礼包ABTest
 */
@ABTesterAnno(itemName = "tourist_banner")
class TestPackageABTester: BaseABTester() {
    /**
     * Null until an init method runs; only "B" can turn on the red point.
     */
    var bucketName :String? = null
    var testPackageBean: TestPackageBean ?= null

    @ABTestInitMethodAnnotation(bucketName = "A")
    fun initA(accessory: String?, testVO: String?) {
        DLLog.d("TestPackageABTester", "initA")
        bucketName = "A"
        DLLog.d("TestPackageABTester", testVO)
        // Null or empty config falls back to type 1, tag "3" and the second image set.
        if (testVO != null && testVO != "") {
            testPackageBean = GsonUtil.toObject(testVO, TestPackageBean::class.java)
        }else{
            testPackageBean = TestPackageBean(
                1,
                "https://media.example/app/abtest/tourist_banner/gift_test2.png",
                "https://media.example/app/abtest/tourist_banner/img_gifttest2.png",
                tagId = "3"
            )
        }
    }

    @ABTestInitMethodAnnotation(bucketName = "B")
    fun initB(accessory: String?, testVO: String?) {
        DLLog.d("TestPackageABTester", "initB")
        bucketName = "B"
        if (testVO != null && testVO != "") {
            testPackageBean = GsonUtil.toObject(testVO, TestPackageBean::class.java)
        }else{
            // B and C share the same fallback images; only A uses the second set.
            testPackageBean = TestPackageBean(
                1,
                "https://media.example/app/abtest/tourist_banner/gift_test1.png",
                "https://media.example/app/abtest/tourist_banner/img_gifttest1.png",
                tagId = "3"
            )
        }
    }

    @ABTestInitMethodAnnotation(bucketName = "C",defaultInit = true)
    fun initC(accessory: String?, testVO: String?) {
        DLLog.d("TestPackageABTester", "initC")
        DLLog.d("TestPackageABTester", testVO)
        bucketName = "C"
        if (testVO != null && testVO != "") {
            testPackageBean = GsonUtil.toObject(testVO, TestPackageBean::class.java)
        }else{
            testPackageBean = TestPackageBean(
                1,
                "https://media.example/app/abtest/tourist_banner/gift_test1.png",
                "https://media.example/app/abtest/tourist_banner/img_gifttest1.png",
                tagId = "3"
            )
        }
    }

    override fun onUpdateConfig() {
    }

    /**
     * Returns true only for bucket B when the stored per-account step is "step1".
     */
    fun isHasRedPoint():Boolean{
        if(bucketName == "B"){
            // The key is the account plus "readRet"; with no user info the account part becomes
            // "null".
            if(SharedPreferencesUtil.getInstance().getString(UserInfoManager.getInstance().userInfo?.account.toString() + "readRet", "") == "step1"){
                return true
            }
        }
        return false
    }
    fun isPullToLogin():Boolean{
        var ret = false
        val testcase= ABTestConfig.get().getTestCase("activity_login_page_jump")
        // equals on a null value yields false, so a missing test case never triggers the jump.
        if (testcase?.bucketName.equals("B") && testcase?.testCase.equals("login=2")){
            ret = true
        }
        return ret
    }
}
