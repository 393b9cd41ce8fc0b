/*
 * Acts on a storage permission result for one host, either a web activity or a web fragment,
 * depending on which public constructor built it. When every permission is granted it opens that
 * host's gallery. When the user denies permanently it shows a storage tip and opens the app's
 * system settings page under the host's ASK_PERMISSION request code. Partial grants and ordinary
 * denials do nothing.
 */
package com.i61.draw.common.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

/**
 * 存储器
 */
internal class StoragePermissionCallback private constructor(
    private val activity: BaseWebActivity<*, *, *>?,
    private val fragment: BaseWebFragment<*>?
) : OnPermissionCallback {
    constructor(activity: BaseWebActivity<*, *, *>) : this(activity, null)

    constructor(fragment: BaseWebFragment<*>) : this(null, fragment)

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show(R.string.permission_request_storage_tips)
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Only one host is non-null, so the fragment's mActivity supplies the package name
            // only when no activity was passed.
            val uri = Uri.fromParts("package", (activity ?: fragment!!.mActivity).packageName, null)
            intent.data = uri
            activity?.startActivityForResult(intent, activity.ASK_PERMISSION)
            fragment?.startActivityForResult(intent, fragment.ASK_PERMISSION)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            activity?.openGallery()
            fragment?.openGallery()
        }
    }
}
