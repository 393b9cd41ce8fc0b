/*
 * Error handler for saving a picture: it logs the throwable's message under the "js" tag and shows
 * a failure toast.
 */
package com.i61.draw.common.web

import com.hjq.toast.ToastUtils
import com.i61.module.log.LogUtil

object DownloadPicErrorCallback:(Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtil.error("js", "onLongClick: 保存图片到相册 e = " + throwable.message)
        ToastUtils.show("保存失败")
    }

}
