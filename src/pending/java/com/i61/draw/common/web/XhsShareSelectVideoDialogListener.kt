/*
 * Dialog listener that, on confirm, requests the read/write permissions and lets
 * XhsShareSelectVideoPermissionCallback open the video picker for sharing once they are granted;
 * cancel does nothing.
 */
package com.i61.draw.common.web

import android.annotation.SuppressLint
import android.app.Dialog

import com.hjq.permissions.XXPermissions
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog

class XhsShareSelectVideoDialogListener(private val webActivity: BaseWebActivity<*, *, *>)  : MessageDialog.OnListener {
    @SuppressLint("CheckResult")
    override fun onConfirm(dialog: Dialog?) {
        XXPermissions.with(webActivity).permission(  getReadWritePermissions())
                .request(XhsShareSelectVideoPermissionCallback(webActivity))
    }

    override fun onCancel(dialog: Dialog?) {}
}
