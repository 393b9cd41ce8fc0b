/*
 * Dialog listener that, on confirm, requests the read/write permissions and passes the result to a
 * PhotoGalleryPermissionCallback built with the same activity, maximum photo count and target
 * value; cancel does nothing.
 */
package com.i61.draw.common.web

import android.app.Dialog

import com.hjq.permissions.XXPermissions
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog

class PhotoGalleryDialogListener(private val webActivity: BaseWebActivity<*, *, *>, private val maxPhotoCount: Int,
                                 private val targetData: Int) : MessageDialog.OnListener {
    override fun onConfirm(dialog: Dialog?) {
        XXPermissions.with(webActivity).permission(  getReadWritePermissions())
                    .request(PhotoGalleryPermissionCallback(webActivity, maxPhotoCount, targetData))
    }

    override fun onCancel(dialog: Dialog?) {}
}
