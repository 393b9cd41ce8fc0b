/*
 * Describes one scheme entry; every field has a default, so a no-argument constructor exists.
 */
package com.i61.module.base.entity

data class UrlFilterItem(
    val scheme: String = "",
    val enableLoad: Boolean = false,
    val containsKey: String = "",
    val toastMsg: String = "",
)
