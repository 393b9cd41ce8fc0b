/*
 * No-op dialog that always reports it can show and does nothing on show. Its dismiss only notifies
 * the stored dismiss listener, ignoring isCrowdOut.
 */
package com.i61.cms.view.dialog.module

import com.i61.cms.view.dialog.intf.IDialogAction
import com.i61.cms.view.dialog.listener.OnDismissListener
import com.i61.cms.view.dialog.listener.OnShowListener

class MockDialog : IDialogAction {

    private var mOnDismissListener: OnDismissListener? = null

    override fun show() {

    }

    override fun dismiss(isCrowdOut: Boolean) {
        mOnDismissListener?.onDismiss()
    }

    override fun isCanShow() = true

    override fun setOnDialogDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    /**
     * The show listener is discarded, so no show callback ever fires from this dialog.
     */
    override fun setOnDialogShowListener(listener: OnShowListener?) {}
}
