/*
 * Pairs a key with a JSON string value that is decoded into UrlFilterData on demand.
 */
package com.i61.module.base.entity

import com.blankj.utilcode.util.GsonUtils

import java.io.Serializable

data class UrlFilter(
    val key: String?,
    val value: String?
) : Serializable {

    /**
     * A null or empty value skips parsing and gives a default with null schemeList.
     */
    fun getData(): UrlFilterData = if (value.isNullOrEmpty()) UrlFilterData() else GsonUtils.fromJson(value, UrlFilterData::class.java)
}
