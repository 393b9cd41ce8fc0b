/*
 * Implements the change-password binding: it maps the inflated views into slots, wires three click
 * listeners and dispatches taps to the click proxy. The views are found once in the constructor
 * through an id-to-slot table. A dirty-flag bitmask, guarded by synchronized(this), records what
 * needs rebinding, and executeBindings consumes it on the next frame. Each click listener carries
 * a source id that _internalCallbackOnClick routes to one proxy method.
 */
package com.i61.draw.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.live.generated.callback.OnClickListener;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding implements OnClickListener.Listener {

    /**
     * Null because included layouts are not resolved through this table; the title include is
     * bound separately from slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id (slots 4 to 14).
        // Slots 0 to 3 are the root and the three clickable views, which mapBindings finds by
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 4);
        sViewsWithIds.put(R.id.cl_phone_zone, 5);
        sViewsWithIds.put(R.id.tv_phone_title, 6);
        sViewsWithIds.put(R.id.tv_phone_num, 7);
        sViewsWithIds.put(R.id.cl_edit_zone, 8);
        sViewsWithIds.put(R.id.cl_old_password_zone, 9);
        sViewsWithIds.put(R.id.et_old_password, 10);
        sViewsWithIds.put(R.id.cl_new_password_zone, 11);
        sViewsWithIds.put(R.id.et_new_password, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.tv_hint_text, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 must be one more than the highest slot index used, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is consistent
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (bindings[4] != null) ? com.i61.draw.live.databinding.ViewCommonTitleBgF8f8f8Binding.bind((android.view.View) bindings[4]) : null
            );
        // Clearing the tags that mapBindings relied on to locate these views leaves them free for
        // other use.
        this.ivEyeNew.setTag(null);
        this.ivOldEye.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings attaches the
        // click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits are replaced by 0x4, which is the only
            // bit executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value before the
            // constructor runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select the click and viewModel variables; any other id is rejected with
        // false.
        if (1 == variableId) {
            setClick((com.i61.draw.personal.setting.changepassword.ChangePasswordActivity.ClickProxy) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.i61.draw.personal.setting.changepassword.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.i61.draw.personal.setting.changepassword.ChangePasswordActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings acts only on 0x4, so a new proxy does not
            // re-register listeners. This is not needed, because the callbacks read mClick at tap
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.i61.draw.personal.setting.changepassword.ChangePasswordViewModel ViewModel) {
        // The view model is only stored; executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during binding
        // re-marks its bits for the next pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example: after construction the flags are 0x4, so all three debounced listeners
        // are attached. A later setClick leaves only 0x1 set, so this branch is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.ivEyeNew, mCallback2);
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.ivOldEye, mCallback1);
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.tvSubmitBtn, mCallback3);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources map as follows: 3 is the submit text, 1 is the old-password eye and 2 is the
        // new-password eye. Each case reads mClick at tap time and skips the call when it is null.
        switch(sourceId) {
            case 3: {
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.i61.draw.personal.setting.changepassword.ChangePasswordActivity.ClickProxy Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {
                    Click.onSubmitClick();
                }
                break;
            }
            case 1: {
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.i61.draw.personal.setting.changepassword.ChangePasswordActivity.ClickProxy Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {
                    Click.onIvEyeOldPasswordClick();
                }
                break;
            }
            case 2: {
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.i61.draw.personal.setting.changepassword.ChangePasswordActivity.ClickProxy Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {
                    Click.onIvEyeNewPasswordClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
