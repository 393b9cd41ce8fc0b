/*
 * Keeps one shared set of A/B test items and pushes the matching item to each registered tester.
 * init stores the list in mABTestConfigModel and then calls notifyAllTesters. For each live tester
 * with a groupId, notifyAllTesters looks up a matching item through getTestCase. getTestCase
 * returns the first item whose name matches, ignoring case.
 */
package com.i61.fgabtest

import android.app.Application
import com.i61.fgabtest.model.ABTestConfigModel
import com.i61.fgabtest.model.ABTestItem
import com.i61.fgabtest.util.ABLog
import com.i61.fgabtest.util.ObjWeakRef
import java.util.LinkedList

class ABTestConfig {
    val mABTestConfigModel: ABTestConfigModel = ABTestConfigModel()
    var mABTesterRefs: MutableSet<ObjWeakRef<BaseABTester>> = HashSet()


    /**
     * A tester is skipped, and keeps its current config, when get() returns null, its groupId is
     * null, or no item matches.
     */
    @Synchronized
    private fun notifyAllTesters() {
        for (ref in mABTesterRefs) {
            val tester: BaseABTester? = ref.get()
            if (tester?.groupId != null) {
                val newTestCase: ABTestItem? = getTestCase(tester.groupId)
                if (newTestCase != null) {
                    ABLog.i("tester updateConfig... $newTestCase")
                    tester.updateConfig(newTestCase)
                }
            }
        }
    }

    /**
     * Returns null when there is no list or groupName is null. For example, "GroupA" matches an
     * item named "groupa".
     */
    fun getTestCase(groupName: String?): ABTestItem? {
        if (mABTestConfigModel.abtestConfig == null) {
            return null
        }
        val items: List<ABTestItem> = mABTestConfigModel.abtestConfig!!
        for (item: ABTestItem in items) {
            if (groupName != null && groupName.equals(
                    item.itemName,
                    ignoreCase = true
                )
            ) {
                return item
            }
        }
        return null
    }


    /**
     * Replaces the whole list, so a null normalCases leaves abtestConfig null and every lookup
     * afterwards returns null.
     */
    fun init(app: Application, normalCases: List<ABTestItem>?) {
        ABLog.i("ABTestConfig init...")
        mABTestConfigModel.abtestConfig = normalCases
        if (normalCases == null) {
            LinkedList<ABTestItem>()
        }
        // The list is stored before this call, so testers are matched against the new items.
        notifyAllTesters()
    }


    companion object {
        private var instance: ABTestConfig? = null
        private fun getInstance(): ABTestConfig? {
            if (instance == null) {
                instance = ABTestConfig()
            }
            return instance
        }


        /**
         * 全局获取该类命令的接口
         *
         * @return ABTestConfig的全局单例
         */
        @Synchronized
        fun get(): ABTestConfig {
            // getInstance assigns instance before it returns, so the !! cannot fail.
            return getInstance()!!
        }
    }
}
