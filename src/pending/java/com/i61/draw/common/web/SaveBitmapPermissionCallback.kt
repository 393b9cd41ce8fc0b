/*
 * Handles the storage permission result for saving one bitmap from a web activity to the gallery.
 * A full grant hands the bitmap to performSaveBitmap. Any denial, or a partial grant, tells H5
 * that the save failed.
 */
package com.i61.draw.common.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

/**
 * 保存 Bitmap 到本地相册
 */
internal class SaveBitmapPermissionCallback(
    private val activity: BaseWebActivity<*, *, *>,
    private val bitmap: Bitmap
): OnPermissionCallback {
    /**
     * Every denial notifies H5. A permanent denial first shows a tip and opens the app's settings
     * page under ASK_PERMISSION.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("为了保存图片，我们需要您授予存储权限")
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, activity.ASK_PERMISSION)
        }
        // 通知 H5 保存失败
        activity.notifyH5SaveResult(false, "权限被拒绝")
    }

    /**
     * When only some permissions are granted, the user sees a toast and H5 is told the save
     * failed.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            activity.performSaveBitmap(bitmap)
        } else {
            ToastUtils.show("权限获取失败，无法保存图片")
            activity.notifyH5SaveResult(false, "权限获取失败")
        }
    }

}
