/*
 * Relays child-lock dialog results to the splash ad screen. A passed check closes the dialog,
 * leaves the ad and opens its jump link. Dismissal only leaves the ad, and failure does nothing.
 */
package com.i61.draw.common.manager.screenadv

import com.i61.draw.common.course.childlock.ChildLockDialog
import com.i61.draw.common.router.AppRouter

class ChildLockParentPassListener(activity: ScreenAdvtisementActivity) :
    ChildLockDialog.ParentPassListener {
    private val activity: ScreenAdvtisementActivity

    init {
        this.activity = activity
    }

    override fun dismiss() {
        this.activity.skip()
    }

    override fun pass(dialog: ChildLockDialog) {
        dialog.dismiss()
        this.activity.skip()
        AppRouter.get().handle(this.activity.advData?.getJumpUrl())
    }

    override fun failed(dialog: ChildLockDialog) {}
}
