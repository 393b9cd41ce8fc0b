/*
 * Shows a toast saying where a picture was saved, or that saving failed.
 */
package com.i61.draw.common.web

import com.hjq.toast.ToastUtils

import java.io.File

 object SavePicResultHandler : (File?) -> Unit {
     override fun invoke(t: File?) {
                     // A null file falls through to the failure toast.
                     t?.let {
                         ToastUtils.show("已保存在 " + t.absoluteFile)
                     }
                    ?: ToastUtils.show("保存失败")
                }

}
