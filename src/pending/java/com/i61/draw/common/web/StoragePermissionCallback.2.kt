package com.i61.draw.common.web

import android.content.Intent
import android.net.Uri

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class StoragePermissionCallback(private val fragment: BaseWebFragment<*>) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // The gallery opens only when every requested permission was granted. A partial grant does
        // nothing.
        if (all) {
            fragment.openGallery()
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // A denial that can still be asked again returns silently. A permanent denial shows the
        // tip and opens this app's settings page.
        if (never) {
            ToastUtils.show(R.string.permission_request_storage_tips)
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", fragment.mActivity.packageName, null)
            fragment.startActivityForResult(intent, fragment.ASK_PERMISSION)
        }
    }

}
