/*
 * Contract a dialog implements so it can be shown, dismissed, checked with isCanShow, and observed
 * through callbacks.
 */
package com.i61.cms.view.dialog.intf

import com.i61.cms.view.dialog.listener.OnDismissListener
import com.i61.cms.view.dialog.listener.OnShowListener

interface IDialogAction {
    fun show()
    fun dismiss(isCrowdOut: Boolean)
    fun isCanShow(): Boolean
    fun setOnDialogDismissListener(listener: OnDismissListener?)
    fun setOnDialogShowListener(listener: OnShowListener?)
}
