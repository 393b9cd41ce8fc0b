package com.i61.draw.common.web

import android.content.Intent
import android.net.Uri

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class CameraPermissionCallback(private val fragment: BaseWebFragment<*>) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // The camera opens only when every requested permission was granted. A partial grant does
        // nothing.
        if (all) {
            fragment.openCamera()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // A denial that can still be asked again returns silently. Only a permanent denial shows
        // the tip and opens the app's settings page, using ASK_PERMISSION as the request code.
        if (never) {
            ToastUtils.show(R.string.permission_request_camera_tips)
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", fragment.mActivity.packageName, null)
            fragment.startActivityForResult(intent, fragment.ASK_PERMISSION)
        }
    }

}
