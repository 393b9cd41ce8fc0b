package com.i61.draw.common.web

import android.app.Dialog

import com.hjq.permissions.XXPermissions
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog

internal class StorageDialogListener(
    private val activity: BaseWebActivity<*, *, *>
) : MessageDialog.OnListener {
    /**
     * Confirming requests the read/write permissions for the web activity, and
     * StoragePermissionCallback handles the result. Cancelling the dialog does nothing.
     */
    override fun onConfirm(dialog: Dialog?) {
        XXPermissions.with(activity)
            .permission(getReadWritePermissions())
            .request(StoragePermissionCallback(activity))
    }

    override fun onCancel(dialog: Dialog?) {
        //no-op
    }
}
