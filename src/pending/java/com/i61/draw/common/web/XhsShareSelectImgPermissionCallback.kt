/*
 * Storage permission callback for picking an image to share. A full grant hands the activity to
 * XhsShareUtils.xhsOpenGallery. A permanent denial shows the storage tip and opens the app's
 * settings page under ASK_PERMISSION.
 */
package com.i61.draw.common.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils
import com.i61.module.base.util.XhsShareUtils

class XhsShareSelectImgPermissionCallback(private val webActivity: BaseWebActivity<*, *, *>) : OnPermissionCallback {
    override fun onDenied(permissions:  List<String?>, doNotAskAgain: Boolean) {
        // A denial that may still be asked again is ignored, and a partial grant likewise opens
        // nothing.
        if (doNotAskAgain) {
            ToastUtils.show(R.string.permission_request_storage_tips)
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", webActivity.packageName, null)
            webActivity.startActivityForResult(intent, webActivity.ASK_PERMISSION)
        }
    }

    override fun onGranted(permissions:  List<String?>, allGranted: Boolean) {
        if (allGranted) {
            XhsShareUtils.xhsOpenGallery(webActivity)
        }
    }
}
