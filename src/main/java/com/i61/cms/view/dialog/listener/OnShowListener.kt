/*
 * Single-method callback; MockDialog accepts one but never stores or invokes it.
 */
package com.i61.cms.view.dialog.listener

interface OnShowListener {
    fun onShow()
}
