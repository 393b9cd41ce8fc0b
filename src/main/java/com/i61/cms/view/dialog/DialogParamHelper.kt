/*
 * Builds DialogParam objects for dialogs and records how dialog status entries persist. Shown are
 * the callback and action interfaces, a no-op dialog, and a capped, persisted status cache.
 */
package com.i61.cms.view.dialog

import com.i61.cms.view.dialog.intf.IDialogAction
import com.i61.cms.view.dialog.module.DialogParam

object DialogParamHelper {
    /**
     * Forwards every argument to DialogParam.Builder in one chain, so callers only need to pass
     * the action and priority.
     */
    fun genDialogParam(
        dialogAction: IDialogAction?,
        priority: Int,
        waitPriority: Int = 0,
        arrivePriority: Int = 0,
        realDialog: Boolean = true
    ) = DialogParam.Builder()
        .dialog(dialogAction)
        .priority(priority)
        .waitPriority(waitPriority)
        .arrivePriority(arrivePriority)
        .realDialog(realDialog)
        .build()
}
