/*
 * Shows the permission description dialog only if activityValid accepts the context; otherwise
 * nothing is created.
 */
package com.i61.draw.common.manager.permission

import android.content.Context
import com.i61.module.base.util.activityValid

object PermissionDescriptionManager {

    fun  showReadPhoneState(activityContext:Context, listener:PermissionDescriptionDialog.ConfirmClickListener){
        if (!activityValid(activityContext)) return
        PermissionDescriptionDialog(activityContext,listener).show()
    }
}
