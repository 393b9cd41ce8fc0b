/*
 * Holds the scheme list decoded from UrlFilter's value; it is null when absent.
 */
package com.i61.module.base.entity

import java.util.ArrayList

data class UrlFilterData(val schemeList: ArrayList<UrlFilterItem>? = null)
