/*
 * Routes the new-account dialog's two choices into LoginActivity2: login clicks loginChangeBtn,
 * and register stores the dialog's selection before starting verification-code login.
 */
package com.i61.draw.login

import com.i61.draw.common.application.callback.SharedViewModel
import com.i61.draw.login.dialog.NewAccountLoginCommitDialog
import kotlin.jvm.internal.Ref

class NewAccountDialogCallback(
    private val newAccountLoginCommitDialog: Ref.ObjectRef<NewAccountLoginCommitDialog>,
    private val activity: LoginActivity2
) : NewAccountLoginCommitDialog.OnNewAccountCallback {

    override fun onLogin() {
        activity.binding.loginChangeBtn.performClick()
    }

    override fun onRegister() {
        // The dialog is read through the Ref's element, so whatever dialog the Ref holds when the
        // button is clicked is used.
        newAccountLoginCommitDialog.element.isSelectGetFree().apply {
            SharedViewModel.isAdLogin = this
        }
        activity.loginByVerificationCode()
    }
}
