/*
 * Handles the confirm dialog's buttons to delete the saved account at one fixed list position; the
 * left button does nothing.
 */
package com.i61.draw.login

import com.i61.draw.common.widget.dialog.IosTipsDialog
import com.i61.draw.login.adapter.HistoryAccountItem
import com.i61.module.base.util.HistoryUserInfoDataUtil

class HistoryDeleteAccountListener(val activity: LoginActivity2, val position: Int) :
    IosTipsDialog.ButtonClickListener {

    override fun onRightClick() {
        try {
            // Only a HistoryAccountItem is removed, first from the list and adapter and then its
            // account from storage; an out-of-range position throws, and the exception is only
            // printed.
            if (activity.historyAccounts!![position] is HistoryAccountItem) {
                val item = activity.historyAccounts!!.removeAt(position)
                activity.historyAccountListAdapter!!.notifyItemRemoved(position)
                HistoryUserInfoDataUtil.deleteHistory((item as HistoryAccountItem).historyAccount.account) // 确认删除历史账号
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftClick() {

    }
}
