/*
 * Reports the result of saving a picture: a non-null file shows a toast with its absolute path,
 * and null shows a failure toast.
 */
package com.i61.draw.common.web

import com.hjq.toast.ToastUtils

import java.io.File

object DownloadPicSuccessCallback:(File?) -> Unit {
    override fun invoke(file: File?) {
       file?.apply {
           ToastUtils.show("已保存在 $absoluteFile")
       } ?: ToastUtils.show("保存失败")

    }


}
