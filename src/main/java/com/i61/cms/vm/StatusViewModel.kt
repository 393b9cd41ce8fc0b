/*
 * Caches per-key dialog status records, loaded from LocalStorage when the view model is
 * constructed. updateStatus writes the whole cache back as a list under the same key.
 */
package com.i61.cms.vm

import androidx.lifecycle.ViewModel
import com.i61.cms.CmsManager
import com.i61.cms.util.LocalStorage

class StatusViewModel : ViewModel() {

    // Keeps only the most recent entries; the eldest is evicted once the size exceeds mMaxSize
    private val statusMap = object : LinkedHashMap<String, DialogStatus>() {
        private val mMaxSize = 5
        // The default LinkedHashMap keeps insertion order, so reads do not refresh an entry.
        // Adding a sixth key removes the first-inserted one.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, DialogStatus>): Boolean = size > mMaxSize
    }

    var isClosed = false
    var isShown = false

    init {
        initStatusMap()
    }

    private fun initStatusMap() {
        val statusList = LocalStorage.getArrayData("CMS_CACHE_POP_DIALOG", DialogStatus::class.java)
        // Entries are keyed by id, so a duplicate id overwrites the earlier record. If more than
        // five are stored, only the last five loaded remain.
        statusList.forEach { statusMap[it.id] = it }
    }

    fun getOrCreateStatus(key: String) = CmsManager.getOrCreateStatus(key, statusMap)

    fun updateStatus() {
        val list = mutableListOf<DialogStatus>()
        statusMap.forEach {
            list.add(it.value)
        }
        // Saves the entries in map order, so a later reload rebuilds the same eviction order.
        LocalStorage.saveArrayData("CMS_CACHE_POP_DIALOG", list)
    }

    class DialogStatus {
        var id: String = ""
        var showCount = 0
        var lastShowTimeStamp: Long = 0L
    }
}
