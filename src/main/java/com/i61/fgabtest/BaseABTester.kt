/*
 * Each subclass instance registers itself weakly with the shared ABTestConfig under the config's
 * lock, then at once applies that config's item for its groupId. updateConfig looks through the
 * public methods marked with ABTestInitMethodAnnotation, invokes the matching one reflectively
 * with accessory and testVO (both null without an item), and then always calls onUpdateConfig.
 */
package com.i61.fgabtest

import com.i61.fgabtest.anno.ABTestInitMethodAnnotation
import com.i61.fgabtest.anno.ABTesterAnno
import com.i61.fgabtest.model.ABTestItem
import com.i61.fgabtest.util.ABLog
import com.i61.fgabtest.util.ObjWeakRef

/**
 * 实验基类：创建时登记到 ABTestConfig 并按现有配置分桶，配置更新时再次分桶
 */
abstract class BaseABTester {
    val groupId: String? = javaClass.getAnnotation(ABTesterAnno::class.java)?.itemName

    /**
     * Runs in the base constructor, after groupId is set but before any subclass property is
     * initialised, so the chosen method sees those properties unset.
     */
    init {
        val config = ABTestConfig.get()
        synchronized(config) {
            config.mABTesterRefs.add(ObjWeakRef(this))
        }
        updateConfig(config.getTestCase(groupId))
    }

    /**
     * 调用 bucketName 对应的初始化方法；没有配置或没有匹配的方法时调用默认的
     */
    fun updateConfig(item: ABTestItem?) {
        val methods = javaClass.methods.filter { it.isAnnotationPresent(ABTestInitMethodAnnotation::class.java) }
        val method = methods.firstOrNull {
            item?.bucketName != null && it.getAnnotation(ABTestInitMethodAnnotation::class.java)!!.bucketName == item.bucketName
        } ?: methods.firstOrNull { it.getAnnotation(ABTestInitMethodAnnotation::class.java)!!.defaultInit }
        ABLog.i("$groupId bucket ${item?.bucketName} -> ${method?.name}")
        method?.invoke(this, item?.accessory, item?.testVO)
        onUpdateConfig()
    }

    abstract fun onUpdateConfig()
}
