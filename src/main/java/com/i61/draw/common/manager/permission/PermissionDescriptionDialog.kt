/*
 * Shows a permission explanation dialog and passes its two button taps to an optional listener.
 * The dialog is full width, centered and has a transparent background. Tapping outside does not
 * close it. Agree dismisses the dialog and then notifies the listener. Disagree only notifies, so
 * the dialog stays open unless the listener closes it.
 */
package com.i61.draw.common.manager.permission

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.i61.cms.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionDescriptionDialog(context: Context, var listener: ConfirmClickListener? = null) : Dialog(context, R.style.PopupDialog) {

    interface ConfirmClickListener {
        fun onAgreeClickListener()
        fun onDisagreeClickListener()
    }

    /**
     * The layout and click handlers are bound during construction. Each handler reads listener at
     * click time, so a listener set later through setConfirmClickListener still takes effect.
     */
    init {
        initDialog()
    }

    private fun initDialog() {
        setContentView(com.i61.draw.live.R.layout.dialog_permission_list)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        initEvent()
    }

    fun initEvent() {
        // Cancel does not dismiss the dialog; closing it is left to onDisagreeClickListener.
        findViewById<View>(com.i61.draw.live.R.id.mCancelTv).setOnClickListener { view ->
            listener?.onDisagreeClickListener()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(com.i61.draw.live.R.id.mConfirmTV).setOnClickListener { view ->
            dismiss()
            listener?.onAgreeClickListener()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun setConfirmClickListener(confirmClickListener: ConfirmClickListener){
        this.listener = confirmClickListener
    }
}
