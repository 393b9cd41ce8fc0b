/*
 * Dialog listener that, on confirm, requests the permissions from getReadWritePermissions and
 * passes the result to a PhotoAlbumPermissionCallback holding the same activity and gallery data;
 * cancel does nothing.
 */
package com.i61.draw.common.web

import android.app.Dialog

import com.hjq.permissions.XXPermissions
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog

class PhotoAlbumDialogListener(private val webActivity: BaseWebActivity<*, *, *>, private val model: PhotoGalleryData) : MessageDialog.OnListener {
    override fun onConfirm(dialog: Dialog?) {
        XXPermissions.with(webActivity).permission(  getReadWritePermissions())
                .request(PhotoAlbumPermissionCallback(webActivity, model))
    }

    override fun onCancel(dialog: Dialog?) {}
}
