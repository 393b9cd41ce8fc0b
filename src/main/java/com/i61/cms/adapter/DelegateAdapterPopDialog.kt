/*
 * Shows a CMS pop-up dialog as a one-item adapter, built from the first content of the module.
 * refreshCmsContents copies that content's custom fields into valueMap. It then uses the MD5 of
 * the "image" field to fetch a per-image DialogStatus from a StatusViewModel scoped to the
 * activity. viewBindData shows the dialog only when isOk passes, either directly or through
 * DialogManager once takeOverPopDialog has been called. Showing and closing are recorded on the
 * view model, and isOk then rejects later binds.
 */
package com.i61.cms.adapter

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.EncryptUtils
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.cms.view.CmsPopDialog
import com.i61.cms.view.dialog.DialogManager
import com.i61.cms.vm.StatusViewModel
import java.util.Objects

class DelegateAdapterPopDialog(
        context: Context,
        helper: BaseLayoutHelper,
        templateId: Long,
        lifecycle: Lifecycle?
) : CmsBaseAdapter(context, helper, templateId) {
    var dialog: Dialog? = null
    private var vm: StatusViewModel? = null
    /**
     * Set together with dialogPriority and dialogWaitPriority by takeOverPopDialog; when true,
     * showing goes through DialogManager instead of show().
     */
    private var isDialogShownBeingTakenOver = false;
    private var dialogPriority = 0
    var dialogStatus: StatusViewModel.DialogStatus? = null
    private var dialogWaitPriority = 0;
    private val valueMap: MutableMap<String, String> = mutableMapOf()

    private var cmsDialog: CmsPopDialog? = null;

    init {
        if (context is AppCompatActivity) {
            val key = lifecycle?.toString() ?: "DelegateAdapterPopDialog"
            // The key is the lifecycle's toString, so each lifecycle gets its own status store in
            // the activity; a null lifecycle falls back to one fixed key.
            vm = ViewModelProvider(context).get(key, StatusViewModel::class.java)
        }
        cmsDialog = CmsPopDialog(context)
    }

    private val isOk: Boolean
        get() = if (dialogStatus == null) {
            false
        } else {
            // True only while this view model has neither shown nor closed a dialog and CmsManager
            // accepts the status together with the field values.
            !(vm?.isShown)!! && !(vm?.isClosed)!! && CmsManager.isOkPopDialog(dialogStatus, valueMap)
        }

    private fun parseCmsContent() {
        // Cleared first so repeated refreshes keep at most one content, the first one.
        cmsContents.clear()
        val data = cmsModule?.contents
        data?.apply {
            if (isNotEmpty()) {
                val cmsContent = get(0)
                // Each field keeps only its first value, or "" when the value list is empty; a
                // repeated field name overwrites the earlier entry.
                cmsContent?.customFields?.forEach { element ->
                    valueMap[element.fieldName] = Objects.toString(element.value.getOrNull(0), "")
                }
                cmsContents.add(cmsContent)
            }
        }
    }

    private fun setDialogClosed() {
        vm?.isClosed = true;
    }

    private fun setDialogShown() {
        // Timestamp, count and isShown change only when a status exists, but updateStatus is
        // called either way.
        dialogStatus?.apply {
            vm?.isShown = true;
            lastShowTimeStamp = System.currentTimeMillis()
            showCount += 1
        }
        vm?.updateStatus()
    }

    override fun getItemId(): Int = R.layout.cms_pop_dialog

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dismisses a still-showing dialog held in dialog when the adapter is removed from its
        // RecyclerView.
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun refreshCmsContents(data: CmsModule) {
        super.refreshCmsContents(data)
        parseCmsContent()
        // The status key is the MD5 hex of the image value; when the hash is empty, dialogStatus
        // keeps whatever it held before.
        val imgMd5Key = EncryptUtils.encryptMD5ToString(valueMap["image"])
        if (imgMd5Key.isNotEmpty()) {
            dialogStatus = vm?.getOrCreateStatus(imgMd5Key)
        }
    }

    /**
     * Must run before viewBindData for the DialogManager path and these priorities to take effect.
     */
    fun takeOverPopDialog(priority: Int, waitPriority: Int) {
        isDialogShownBeingTakenOver = true;
        dialogPriority = priority
        dialogWaitPriority = waitPriority
    }

    override fun viewBindData(holder: VH, position: Int) {
        if (!isOk) return
        // The first callback shows the dialog if it is not already showing; the second marks it
        // closed on the view model.
        cmsDialog?.setup(cmsModule, valueMap, {
            val popDialog = cmsDialog
            if (popDialog != null && !popDialog.isShowing) {
                this@DelegateAdapterPopDialog.setDialogShown()
                if (isDialogShownBeingTakenOver) {
                    // Exposure is reported from the shown listener rather than here, so it fires
                    // when DialogManager actually shows the dialog.
                    cmsDialog?.onPopDialogShownListener = (Runnable {
                        if (cmsContents.isNotEmpty() && cmsContents.size > position && position >= 0) {
                            exposure(cmsContents[position])
                        }
                    })
                    DialogManager.getInstance().show(popDialog, dialogPriority, dialogWaitPriority, 0)
                } else {
                    popDialog.show()
                    // Bounds check: position is 0 and cmsContents holds at most one entry.
                    if (cmsContents.isNotEmpty() && cmsContents.size > position && position >= 0) {
                        exposure(cmsContents[position])
                    }
                }
            }
        }, {
            this@DelegateAdapterPopDialog.setDialogClosed()
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)

        // Every registered height callback is posted height 0, since this item reports no height
        // to the list.
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for (value in CmsUtil.onNewHeightCallBackMap) {
                holder.itemView?.post {
                    value.value.getHeightCallBack(this, 0);
                }
            }
        }
    }

    override fun getItemCount(): Int = 1
}
