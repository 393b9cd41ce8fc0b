/*
 * Logs the message of an error from uploading an image to H5 under the "js" tag and does nothing
 * else.
 */
package com.i61.draw.common.web

import com.i61.module.log.LogUtil

internal object UploadImg2H5ErrorAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtil.error("js", "uploadImg2H5 e = ${throwable.message}")
    }
}
