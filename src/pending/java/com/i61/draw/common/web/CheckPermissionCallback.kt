/*
 * Permission callback that opens the activity's image file picker only when every requested
 * permission is granted; any denial shows a toast.
 */
package com.i61.draw.common.web

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class CheckPermissionCallback(private val webActivity: BaseWebActivity<*, *, *>) : OnPermissionCallback {
    override fun onDenied(permissions:  List<String?>, doNotAskAgain: Boolean) {
        ToastUtils.show("无法正常获取图片,请去设置打开权限后操作!")
    }

    override fun onGranted(permissions:  List<String?>, allGranted: Boolean) {
        // A partial grant gets the same toast as a denial, so the picker never opens with only
        // some permissions.
        if (allGranted) {
            webActivity. openImageFile()
        } else {
            ToastUtils.show("无法正常获取图片,请去设置打开权限后操作!")
        }
    }
}
