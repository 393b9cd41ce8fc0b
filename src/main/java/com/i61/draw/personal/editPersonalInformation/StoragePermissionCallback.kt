/*
 * Handles the result of a permission request made before the gallery is opened. A permanent denial
 * shows a toast and opens this app's details page in system settings.
 */
package com.i61.draw.personal.editPersonalInformation

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class StoragePermissionCallback(private val activity: EditPersonalInformationActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant (all false) does nothing, so the gallery opens only when every requested
        // permission is granted.
        if (all) {
            activity.gotoGallery()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            ToastUtils.show("为了软件的正常使用，我们需要您授予相机的权限")
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, activity.ASK_PERMISSION)
        }
    }
}
