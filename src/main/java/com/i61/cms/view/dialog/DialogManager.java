/*
 * A process-wide queue that decides which of several dialogs is on screen, ranking by priority and
 * then by smaller getTime. show(DialogParam) records an entry and attaches show and dismiss
 * listeners that keep its showing flag in step. It then either shows the best entry or lets the
 * newcomer displace the dialog currently showing. Each dismissal removes its entry and calls
 * show() to bring up the next best. An entry shows only once its arrive priority has reached its
 * wait priority, which happens when the highest recorded priority reaches that wait priority.
 * Entries marked as not real are passed to dismiss(false) instead of being displayed.
 */
package com.i61.cms.view.dialog;

import com.i61.cms.view.dialog.intf.IDialogAction;
import com.i61.cms.view.dialog.listener.OnDismissListener;
import com.i61.cms.view.dialog.listener.OnShowListener;
import com.i61.cms.view.dialog.module.DialogParam;
import com.i61.cms.view.dialog.module.MockDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {

    /**
     * Created once, on the first getInstance call.
     */
    private static DialogManager mDefaultInstance;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (null == mDefaultInstance) {
            synchronized (DialogManager.class) {
                if (null == mDefaultInstance) {
                    mDefaultInstance = new DialogManager();
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * 最后一个dialog关闭时若其优先级等于此值，则重置记录的最高优先级；clear时重置为0
     */
    private int mCleanHeightPriorityLimit;

    //正在等待展示的dialogs列表
    private List<DialogParam> mDialogs;

    //记录当前管理器中dialog的最高优先级
    private int mHeightPriorityExist;

    /**
     * Picks the highest priority, breaking ties by the smaller getTime; on an equal time the
     * earlier list position wins. For example, entries (priority 1, time 50), (2, 90) and (2, 70)
     * pick the third. Showing entries are not skipped. Returns null when the list is empty or was
     * never created.
     */
    private synchronized DialogParam getMaxPriorityDialog() {
        if (null == mDialogs) {
            return null;
        }
        int maxPriorityIndex = -1;
        int maxPriority = -1;
        long timestamp = 0;
        int size = mDialogs.size();
        for (int i = 0; i < size; i++) {
            DialogParam item = mDialogs.get(i);
            if (i == 0) {
                maxPriority = item.getPriority();
                timestamp = item.getTime();
                maxPriorityIndex = 0;
            } else if (item.getPriority() >= maxPriority) {
                // On a tie, the current pick is kept unless the newcomer's time is strictly
                // smaller.
                if (item.getPriority() == maxPriority) {
                    if (item.getTime() >= timestamp) {
                        continue;
                    }
                }
                maxPriority = item.getPriority();
                timestamp = item.getTime();
                maxPriorityIndex = i;
            }
        }
        if (maxPriorityIndex != -1) {
            return mDialogs.get(maxPriorityIndex);
        }
        return null;
    }

    private synchronized DialogParam getShowingDialog() {
        if (null == mDialogs) {
            return null;
        }
        int size = mDialogs.size();
        for (int i = 0; i < size; i++) {
            DialogParam dialogParam = mDialogs.get(i);
            // Returns the first showing entry; the showing flag is set by the show and dismiss
            // listeners attached in show(DialogParam), and where a dialog is hidden or shown again.
            if (null != dialogParam && null != dialogParam.getDialogAction() && dialogParam.isShowing()) {
                return dialogParam;
            }
        }
        return null;
    }

    /**
     * Resets both priority records to 0 and empties the queue. With isDismiss, each entry is first
     * passed to dismiss(true); for CommonDialog that only hides the dialog and fires no dismiss
     * listener.
     */
    public synchronized void clear(boolean isDismiss) {
        mCleanHeightPriorityLimit = 0;
        mHeightPriorityExist = 0;
        if (null == mDialogs) {
            return;
        }
        if (isDismiss) {
            int size = mDialogs.size();
            for (int i = 0; i < size; i++) {
                if (null != mDialogs.get(i)) {
                    IDialogAction dialogAction = mDialogs.get(i).getDialogAction();
                    if (null != dialogAction) {
                        dialogAction.dismiss(true);
                    }
                }
            }
        }
        mDialogs.clear();
    }

    /**
     * When the last queued dialog is dismissed and its priority equals this value,
     * mHeightPriorityExist is reset to 0.
     */
    public void refreshCleanHeightPriorityLimit(int heightPriority) {
        this.mCleanHeightPriorityLimit = heightPriority;
    }

    public void show(IDialogAction target, int priority) {
        show(target, priority, 0, 0);
    }

    public void showMockDialog(int priority) {
        showMockDialog(priority, 0, 0);
    }

    public void show(IDialogAction target, int priority, int waitPriority, int duration) {
        // This overload always builds a real entry, whereas showMockDialog wraps a new MockDialog
        // with isRealDialog set to false.
        DialogParam dialogParam = DialogParamHelper.INSTANCE.genDialogParam(target, priority, waitPriority, duration, true);
        show(dialogParam);
    }

    public void showMockDialog(int priority, int waitPriority, int duration) {
        DialogParam dialogParam = DialogParamHelper.INSTANCE.genDialogParam(new MockDialog(), priority, waitPriority, duration, false);
        show(dialogParam);
    }

    public void show(IDialogAction target, int priority, int waitPriority, int duration, boolean isRealDialog) {
        DialogParam dialogParam = DialogParamHelper.INSTANCE.genDialogParam(target, priority, waitPriority, duration, isRealDialog);
        show(dialogParam);
    }

    /**
     * 尝试将新的Dialog加入优先队列
     */
    public synchronized void show(DialogParam dialogParam) {
        if (null == dialogParam || null == dialogParam.getDialogAction()) {
            return;
        }
        if (null == mDialogs) {
            mDialogs = new ArrayList<>();
        }
        final int priority = dialogParam.getPriority();
        //设置或修改高度管理
        if (mHeightPriorityExist < priority) {
            mHeightPriorityExist = priority;

            //刷新已被阻塞的但已到达最高等级的
            for (DialogParam item : mDialogs) {
                if (null != item && item.getWaitPriority() <= priority) {
                    item.setArrivePriority(item.getWaitPriority());
                }
            }
        }
        //刷新新加入的
        if (mHeightPriorityExist >= priority && mHeightPriorityExist >= dialogParam.getWaitPriority()) {
            dialogParam.setArrivePriority(dialogParam.getWaitPriority());
        }
        final DialogParam tempParam = dialogParam;
        dialogParam.getDialogAction().setOnDialogShowListener(new OnShowListener() {
            @Override
            public void onShow() {
                tempParam.setShowing(true);
            }
        });
        // The listener captures this entry, so the removal below targets exactly it.
        dialogParam.getDialogAction().setOnDialogDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                tempParam.setShowing(false);

                // This is checked before removal, so a size of 1 means the entry being dismissed
                // is the last one queued.
                if ((null == mDialogs || mDialogs.size() == 1) && tempParam.getPriority() == mCleanHeightPriorityLimit) {
                    mHeightPriorityExist = 0;
                }

                // If the entry is not found, for example after clear, the whole queue is emptied
                // before the next best is shown.
                if (!mDialogs.remove(tempParam)) {
                    mDialogs.clear();
                }
                show();
            }
        });
        mDialogs.add(dialogParam);

        // When nothing is showing, show() picks the best entry, which may be an older one rather
        // than this newcomer.
        DialogParam showingParam = getShowingDialog();
        if (null == showingParam) {
            show();
        } else if (priority > showingParam.getPriority()
                || priority == showingParam.getPriority() && dialogParam.getTime() < showingParam.getTime()) {
            //优先级更高或优先级相等且时间更早(在最顶层)
            IDialogAction dialogAction = dialogParam.getDialogAction();
            if (null != dialogAction && dialogAction.isCanShow()) {
                if (dialogParam.getWaitPriority() <= dialogParam.getArrivePriority()) {
                    try {
                        if (dialogParam.isRealDialog()) {
                            // The newcomer is shown before the old dialog is hidden. The old entry
                            // stays queued, with its flag cleared by hand, and can return through
                            // show() after the newcomer is dismissed.
                            dialogAction.show();
                            showingParam.getDialogAction().dismiss(true);
                            showingParam.setShowing(false);
                        }else {
                            dialogAction.dismiss(false);
                        }
                    } catch (Exception e) {
                        // Exceptions from show or dismiss are printed and ignored, and the entry
                        // stays queued.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 展示最优级Dialog
     */
    public synchronized void show() {
        try {
            DialogParam dialogParam = getMaxPriorityDialog();
            if (null != dialogParam) {
                IDialogAction dialog = dialogParam.getDialogAction();
                //最高优先级且展示的dialog可以展示
                if (null != dialog && dialog.isCanShow()) {
                    // An entry that is still waiting, or that cannot show, blocks the queue:
                    // show() does not fall back to the next entry.
                    if (dialogParam.getWaitPriority() <= dialogParam.getArrivePriority()) {
                        if (dialogParam.isRealDialog()) {
                            dialog.show();
                            // A dialog hidden when another took its place shows again without a
                            // new show callback, so its showing flag is set here.
                            dialogParam.setShowing(true);
                        } else {
                            dialog.dismiss(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
