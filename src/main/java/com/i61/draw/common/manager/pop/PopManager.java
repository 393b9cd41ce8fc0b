/*
 * Queues pop-up dialogs built from a course pop response and shows them one at a time, skipping
 * pop types already recorded in the shared PopShowedRecord list. loadPop turns each entry into an
 * ExpressInfoDialog (delivery reminder type, parsed from JSON params) or a CommonWebDialog, and
 * pushes it on a stack. showNextDialog then pops the most recently pushed dialog, records its type
 * and shows it. The isShowing flag, driven by web dialog visibility, makes showNextDialog wait.
 * loadPop must run before showNextDialog, and release empties the queue.
 */
package com.i61.draw.common.manager.pop;

import android.app.Dialog;

import com.google.gson.Gson;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.web.dialog.CommonWebDialog;
import com.i61.draw.common.widget.dialog.ExpressInfoDialog;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.log.LogUtil;

import java.util.List;
import java.util.Stack;

public class PopManager {

    private static final String TAG = "PopManager";
    private static PopManager mInstance;

    /**
     * Holds only the web dialog built last by loadPop; earlier web dialogs are reachable only
     * through the stack.
     */
    private CommonWebDialog mWebPopDialog;
    private ExpressInfoDialog expressInfoDialog;
    /**
     * Address parsed from the latest delivery reminder params, exposed through getExpressAddress.
     */
    private ExpressInfoBean.DataBean mExpressAddressBean;

    /**
     * Last in, first out: for a response list [A, B, C], showNextDialog shows C first, then B,
     * then A.
     */
    private final Stack<Dialog> popStack = new Stack<>();

    private static final String DIALOG_TYPE_DELIVERYREMIND = "deliveryRemind";
    private static final String DIALOG_TYPE_COURSEUPDATE = "courseUpdate";

    /**
     * Only web dialogs update this, through the visibility listener set in loadPop; express
     * dialogs leave it untouched.
     */
    private boolean isShowing = false;

    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public PopManager() {
        popStack.clear();
    }

    public static PopManager getInstance() {
        if (mInstance == null) {
            synchronized (PopManager.class) {
                if (mInstance == null) {
                    mInstance = new PopManager();
                }
            }
        }
        return mInstance;
    }

    public void clearPops() {
        popStack.clear();
    }

    /**
     * Null dialogs count as closed, and only the latest web dialog and express dialog are checked,
     * not every queued one.
     */
    @Deprecated
    public boolean dialogAllClosed() {
        LogUtil.debug(TAG, "dialogAllClose: ");
        boolean allColsed = true;
        if (mWebPopDialog != null) {
            allColsed = allColsed && !mWebPopDialog.isShowing();
        }
        if (expressInfoDialog != null) {
            allColsed = allColsed && !expressInfoDialog.isShowing();
        }
        return allColsed;
    }

    /**
     * Empties the stack and shows every dialog at once, without the isShowing guard or the
     * shown-type record.
     */
    @Deprecated
    public void showDialogTogether() {
        LogUtil.debug(TAG, "showDialogTogether: ");
        while (!popStack.isEmpty()) {
            Dialog dialog = popStack.pop();
            dialog.show();
        }
    }

    /**
     * Returns true when a dialog is already visible or one was just shown, and false only when the
     * stack is empty.
     */
    public boolean showNextDialog() {
        LogUtil.debug(TAG, "showNextDialog: ");
        if (isShowing) return true;
        if (!popStack.isEmpty()) {
            Dialog dialog = popStack.pop();
            if (dialog instanceof CommonWebDialog) {
                // An already recorded type is dropped and the next entry is tried: with stack [A,
                // B] and B recorded, B is discarded and A is shown; recursion depth is bounded by
                // the stack size.
                if (PopShowedRecord.getInstance().getShowedList().contains(((CommonWebDialog) dialog).getPopType())) {
                    return showNextDialog();
                } else {
                    // The type is recorded before show(), so a later load or pop of the same type
                    // is skipped.
                    PopShowedRecord.getInstance().getShowedList().add(((CommonWebDialog) dialog).getPopType());
                }
            }
            if (dialog instanceof ExpressInfoDialog) {
                if (PopShowedRecord.getInstance().getShowedList().contains(((ExpressInfoDialog) dialog).getPopType())) {
                    return showNextDialog();
                } else {
                    PopShowedRecord.getInstance().getShowedList().add(((ExpressInfoDialog) dialog).getPopType());
                }
            }
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty list leaves the stack unchanged.
     */
    public void loadPop(List<CoursePopResponse.DataBean.PopWindowInfosBean> popBeans,
                        CommonWebDialog.OnWebOperateCallback webCallBack,
                        ExpressInfoDialog.DialogClickCallBack expressCallBack) {
        LogUtil.debug(TAG, "loadPop: popBeans = " + popBeans);
        if (popBeans != null && popBeans.size() > 0) {
            for (CoursePopResponse.DataBean.PopWindowInfosBean popBean : popBeans) {
                List<String> showedList = PopShowedRecord.getInstance().getShowedList();
                // Types already shown are filtered out at load time as well as at show time.
                if (showedList.contains(popBean.getPopType())) continue;
                if (DIALOG_TYPE_DELIVERYREMIND.equals(popBean.getPopType())) {
                    Gson gson = new Gson();
                    // Gson returns null for null params, in which case no express dialog is queued
                    // for this entry.
                    mExpressAddressBean = gson.fromJson(popBean.getParams(), ExpressInfoBean.DataBean.class);
                    if (mExpressAddressBean != null) {
                        // The address line is built by joining province, city, district and
                        // address with no separator.
                        expressInfoDialog = new ExpressInfoDialog(this, ActivityManager.getCurrentActivity(),
                                mExpressAddressBean.getReceiverName(), mExpressAddressBean.getReceiverPhone(),
                                mExpressAddressBean.getProvince() + mExpressAddressBean.getCity()
                                        + mExpressAddressBean.getDistrict() + mExpressAddressBean.getAddress(),
                                expressCallBack, popBean.getPopType());
                        popStack.push(expressInfoDialog);
                    }
                } else {
                    // Any entry whose type is not the delivery reminder becomes a web dialog whose
                    // URL has the params appended.
                    String url = ResourceManagerAbsV1.Companion.appendParams(popBean.getUrl(), popBean.getParams());
                    mWebPopDialog = new CommonWebDialog(ActivityManager.getCurrentActivity(), url, popBean.getProportion(), popBean.getPopType());
                    mWebPopDialog.setOperateCallback(webCallBack);
                    // Mirrors the dialog's visibility into isShowing, so showNextDialog will not
                    // pop while this dialog is on screen.
                    mWebPopDialog.setDialogVisibleListener(isShowed -> setShowing(isShowed));
                    popStack.push(mWebPopDialog);
                }
            }
        }
    }

    /**
     * The shown-type record is kept, so types shown before release are still skipped afterwards.
     */
    public void release() {
        popStack.clear();
        mExpressAddressBean = null;
        mWebPopDialog = null;
        expressInfoDialog = null;
    }

    public ExpressInfoDialog getExpressInfoDialog() {
        return expressInfoDialog;
    }

    public ExpressInfoBean.DataBean getExpressAddress() {
        return mExpressAddressBean;
    }
}
