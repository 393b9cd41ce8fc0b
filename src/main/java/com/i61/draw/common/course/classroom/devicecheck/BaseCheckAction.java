/*
 * Base for each step of the device check dialog. It inflates a step's layout once, lets the
 * subclass bind it, and swaps steps by replacing the children of the shared parent container.
 * Steps reach the hosting dialog only through the DialogCheckActionCallback, which nextAction
 * passes from step to step. Detaching a step's view triggers onDestroy, which subclasses use to
 * release requests or previews. It also supplies the shared server request that tells whether the
 * check is forced.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.i61.draw.common.course.common.entity.DeviceCheckResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.service.DeviceService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.SharedPreferencesUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BaseCheckAction implements CheckAction {
    protected String TAG = "BaseCheckAction";

    private View contentView;

    protected DialogCheckActionCallback dialogCheckActionCallback;

    /**
     * Held weakly so a step does not keep its context alive; getContext() may return null once the
     * context is collected.
     */
    private WeakReference<Context> contextWeakReference;

    protected SupplySdkBean supplySdkBean;

    /**
     * Set on the first getContentView call. nextAction needs it, so a step that was never shown
     * cannot move on.
     */
    private ViewGroup parent;

    private boolean forceChecked =false;

    protected boolean isTrial;

    public BaseCheckAction(Context context, boolean isTrial) {
        contextWeakReference = new WeakReference<>(context);
        this.isTrial = isTrial;
    }

    private View createContentView(@LayoutRes int layoutRes) {
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    private ViewGroup getParent() {
        return parent;
    }

    protected void closeDialog() {
        if (dialogCheckActionCallback != null) {
            dialogCheckActionCallback.onClose();
        }
    }

    /**
     * Later calls return the cached view and ignore the new parent, so initContentView runs once
     * per step instance.
     */
    @Override
    public View getContentView(ViewGroup parent) {
        if (contentView==null){
            this.parent =parent;
            contentView = createContentView(getContentViewId());
            initContentView(contentView);
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // nextAction removes the old view from the container, which detaches it, so
                    // the old step's onDestroy runs when the next step replaces it.
                    onDestroy();
                }
            });
        }
        return contentView;
    }

    protected abstract @LayoutRes
    int getContentViewId();

    protected abstract void initContentView(View view);

    protected Context getContext() {
        if (contextWeakReference != null) {
            return contextWeakReference.get();
        }

        return null;
    }

    public boolean isForceChecked() {
        return forceChecked;
    }

    /**
     * Replaces the current view with the next step's view. The callback is handed on before the
     * new view is built, so that step's initContentView can already notify the dialog.
     */
    protected void nextAction(CheckAction checkAction) {
        if (checkAction != null && getParent() != null) {
            getParent().removeAllViews();
            checkAction.setCheckActionCallback(dialogCheckActionCallback);
            getParent().addView(checkAction.getContentView(parent));
        }

        // Entering a CheckError step stores a failed check in shared preferences and reports its
        // code and message. This runs even when the view swap above was skipped.
        if (dialogCheckActionCallback != null && checkAction instanceof CheckError) {
            SharedPreferencesUtil.getInstance().putBoolean("key_sp_device_check_pass",false);
            dialogCheckActionCallback.onCheckFail(((CheckError) checkAction).getErrorCode(), ((CheckError) checkAction).getErrorMsg());
        }
    }

    public void notifyChangeIndicatorHide(boolean hide) {
        if (dialogCheckActionCallback != null) {
            dialogCheckActionCallback.onChangeIndicatorHide(hide);
        }
    }

    public void notifyChangeIndicatorState(int state) {
        if (dialogCheckActionCallback != null) {
            dialogCheckActionCallback.onChangeIndicatorState(state);
        }
    }
    public void notifyChangeTitle(String title){
        if (dialogCheckActionCallback != null) {
            dialogCheckActionCallback.onChangeTitle(title);
        }
    }

    public void notifyDialogCheckSuccess(boolean isCanStartShowCourse) {
        if(dialogCheckActionCallback != null) {
            dialogCheckActionCallback.onCheckSuccess(isCanStartShowCourse);
        }
    }


    @Override
    public void setCheckActionCallback(DialogCheckActionCallback callback) {
        this.dialogCheckActionCallback = callback;
    }

    public void setForceChecked(boolean forceChecked) {
        this.forceChecked = forceChecked;
    }

    public void skipDeviceCheck() {
        if(dialogCheckActionCallback!=null){
            dialogCheckActionCallback.onCheckSkip();
        }
    }

    protected void onDestroy() {

    }

    /**
     * The response is held back 2 seconds, and the 5-second timeout counts from subscription, so
     * with the delay in place the server has about 3 seconds before a timeout error. Results
     * arrive on the main thread.
     */
    public Flowable<DeviceCheckResponse> requestDeviceCheck() {

        return NetWorkManager.getHttpInstance()
                .create(DeviceService.class)
                .deviceCheck()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .delay(2, TimeUnit.SECONDS)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
