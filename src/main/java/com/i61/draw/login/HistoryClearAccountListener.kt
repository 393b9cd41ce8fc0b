/*
 * Handles the confirm dialog's buttons: the right one wipes stored history, empties the activity's
 * list, refreshes its adapter and hides the list, and the left one does nothing.
 */
package com.i61.draw.login

import com.i61.draw.common.widget.dialog.IosTipsDialog
import com.i61.module.base.util.HistoryUserInfoDataUtil

class HistoryClearAccountListener(val activity: LoginActivity2) :
    IosTipsDialog.ButtonClickListener {

    override fun onRightClick() {
        HistoryUserInfoDataUtil.deleteAllHistory() // 确认删除所有的历史记录
        activity.historyAccounts!!.clear()
        activity.historyAccountListAdapter!!.notifyDataSetChanged()
        activity.hideAccountHistoryList()
    }

    override fun onLeftClick() {

    }
}
