/*
 * Kept wrapper around an STS token reply.
 */
package com.i61.dlaliyunoss.data

import androidx.annotation.Keep

@Keep
data class StsTokenResponse(
    var succeed: Boolean,
    var data: StsTokenBean,
    var code: Int,
    var msg: String
) {
    /**
     * Success depends only on code being 200; the succeed flag is not checked here.
     */
    val isSuccess: Boolean
        get() = code == 200
}
