/*
 * Wraps a GuideBean payload as the data field of a BaseResponse-derived network response.
 */
package com.i61.module_learn.data

import com.i61.module.base.network.entity.BaseResponse

/**
 * Generated equals, hashCode and toString cover only data, not inherited BaseResponse fields.
 */
data class GuideResponse(val data: GuideBean): BaseResponse()
