/*
 * Wraps the STS token reply; isSuccess holds only when code equals 200.
 */
package com.i61.dlonelog.data

data class StsTokenResponse(
    var succeed: Boolean,
    var data: StsTokenBean,
    var code: Int,
    var msg: String,
) {
    fun isSuccess(): Boolean {
        return code == 200
    }
}
