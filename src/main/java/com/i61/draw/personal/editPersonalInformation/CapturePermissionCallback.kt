/*
 * Handles the result of a camera permission request on the edit-profile screen. A full grant
 * starts the capture-and-crop flow, and a permanent denial shows a toast and then opens this app's
 * page in system settings.
 */
package com.i61.draw.personal.editPersonalInformation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class CapturePermissionCallback(private val activity: EditPersonalInformationActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            activity.gotoCaptureCrop()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            // Below Android 10 (Q) the toast asks for camera and storage; from Q onward it asks
            // only for camera.
            ToastUtils.show(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                "为了软件的正常使用，我们需要您授予相机、存储权限"
            else
                "为了软件的正常使用，我们需要您授予相机权限")
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, activity.ASK_PERMISSION)
        }
    }
}
