/*
 * A general Android dialog whose content is built by the nested Builder: each addTitle or addView
 * call appends a full-width child to the LinearLayout root of dialog_base, in call order. It
 * implements IDialogAction, the contract DialogManager queues. dismiss(true) maps to hide, so the
 * window is kept and can be shown again. The platform show and dismiss callbacks are turned into
 * the project's own listeners. A flag lets callers block the manager from showing the dialog.
 */
package com.i61.cms.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.i61.cms.R;
import com.i61.cms.view.dialog.intf.IDialogAction;

import org.jetbrains.annotations.Nullable;

public class CommonDialog extends Dialog implements IDialogAction {

    /**
     * Reported by isCanShow; it starts as true and changes only through setIsDialogCanShow.
     */
    private boolean mIsDialogCanShow = true;

    /**
     * Receives each inflated layout before it is attached, so the caller can bind views and
     * listeners while holding the dialog.
     */
    public interface ViewProxy{
        void proxy(CommonDialog dialog, View view);
    }

    public static class Builder {
        /**
         * The dialog is built when the Builder is constructed, and create returns that same
         * instance, so repeated create calls yield one dialog.
         */
        CommonDialog dialog;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder addView(int layoutId, ViewProxy viewProxy) {
            dialog.addView(layoutId, viewProxy);
            return this;
        }

        public Builder addTitle(String title) {
            dialog.addTitle(title);
            return this;
        }

        public Builder background(int drawableId) {
            dialog.setBackground(drawableId);
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }

    private LinearLayout mContainer;

    public CommonDialog(@NonNull Context context) {
        super(context);
        // This must run before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        // Every later add call appends into this container, so dialog_base must contain a
        // LinearLayout with this id.
        mContainer = (LinearLayout) findViewById(R.id.root_container);
        init();
    }

    private LinearLayout.LayoutParams createParams() {
        // Every appended child fills the container's width and wraps its own height.
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void init() {
        if (getWindow() != null) {
            // Makes the window background fully transparent, so only the container's drawable set
            // through setBackground shows around the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
    }

    protected void addTitle(String title) {
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        mContainer.addView(tvTitle, createParams());
    }

    protected void addView(int layoutId, ViewProxy viewProxy) {
        // Inflates against the container to get matching params without attaching it (false), so
        // the proxy sees the view first; addView then attaches it with createParams in place of
        // the inflated params.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, mContainer, false);
        // Without a proxy the view is still added, unchanged.
        if (view != null && viewProxy != null) {
            viewProxy.proxy(this, view);
        }
        mContainer.addView(view, createParams());
    }

    @Override
    public void dismiss(boolean isAllowCache) {
        // hide keeps the window for a later show and does not fire the dismiss listener; false
        // releases the dialog through Dialog.dismiss, which does fire it.
        if (isAllowCache) {
            hide();
        } else {
            super.dismiss();
        }
    }

    /**
     * 是否可以展示此Dialog
     *
     * @return return true 可以展示此Dialog
     */
    @Override
    public boolean isCanShow() {
        return mIsDialogCanShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setBackground(int drawableId) {
        mContainer.setBackgroundResource(drawableId);
    }

    /**
     * 设置是否可以展示
     *
     * @param isDialogCanShow （true可以展示，false不可以展示）
     */
    public void setIsDialogCanShow(boolean isDialogCanShow) {
        this.mIsDialogCanShow = isDialogCanShow;
    }

    @Override
    public void setOnDialogDismissListener(@Nullable final com.i61.cms.view.dialog.listener.OnDismissListener listener) {
        // Each call replaces the platform listener set before, so the listener DialogManager
        // attaches in show(DialogParam) overrides any earlier one.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    @Override
    public void setOnDialogShowListener(@Nullable final com.i61.cms.view.dialog.listener.OnShowListener listener) {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
    }

    protected void setWidthAndGravity(float widthRatio, int gravity) {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Width is a fraction of the app screen width, truncated by the int cast; for example, 0.8
        // on a 1080-pixel screen gives 864 pixels.
        lp.width = (int) (ScreenUtils.getAppScreenWidth() * widthRatio);
        lp.gravity = gravity;
        w.setAttributes(lp);
    }
}
