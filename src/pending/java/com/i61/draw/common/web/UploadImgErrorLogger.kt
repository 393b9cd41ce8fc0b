/*
 * Logs only the message of an image-upload error under the "js" tag, not the stack trace.
 */
package com.i61.draw.common.web

import com.i61.module.log.LogUtil

 object UploadImgErrorLogger : (Throwable) -> Unit {
     override fun invoke(t: Throwable) {
                    LogUtil.error("js", "uploadImg2H5 e = ${t.message}")
                }

}
