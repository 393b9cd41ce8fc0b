/*
 * Keeps the ad login screen's views in step with an AdLoginViewModel and an
 * AdLoginActivity.ClickProxy using Android data binding. The setters and the observable-change
 * hooks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the lock, then pushes only the affected values: the agreement checkbox
 * state, the tips visibility and, on a full invalidation, the listeners. Clicks and checkbox
 * toggles come back through numbered callback objects into the two _internalCallback methods,
 * which read mClick or mViewModel at that moment and forward to them.
 */
package com.i61.draw.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.live.R;

/**
 * Implementing both callback listener interfaces lets each callback object made in the constructor
 * call back into this binding with its own source id, so one method per listener kind serves every
 * view.
 */
public class ActivityAdLoginBindingImpl extends ActivityAdLoginBinding implements com.i61.draw.live.generated.callback.OnCheckedChangeListener.Listener, com.i61.draw.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and stored at slots 10 to 21 of the
        // array that mapBindings fills. Slots 0 to 9 hold the bound views, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_ad_login_head, 10);
        sViewsWithIds.put(R.id.cl_login_head, 11);
        sViewsWithIds.put(R.id.cl_edit_zone, 12);
        sViewsWithIds.put(R.id.cl_area_code_zone, 13);
        sViewsWithIds.put(R.id.tv_area_code, 14);
        sViewsWithIds.put(R.id.et_phone, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.cl_et_verification_code_bg, 17);
        sViewsWithIds.put(R.id.et_verification_code, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.tv_jumptologin, 20);
        sViewsWithIds.put(R.id.login_tips, 21);
    }
    // listeners
    private androidx.databinding.InverseBindingListener checkAgreementBtnandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way half of the checkbox binding: when the user toggles checkAgreementBtn, its new
        // state is written into viewModel.isCheckAgreement. mViewModel is copied to a local once,
        // so a concurrent setViewModel cannot swap it between the null check and the call. A null
        // view model or a null observable drops the change.
        @Override
        public void onChange() {
            // Inverse of viewModel.isCheckAgreement.get()
            //         is viewModel.isCheckAgreement.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkAgreementBtn.isChecked();
            // localize variables for thread safety
            // viewModel
            com.i61.draw.login.adLogin.AdLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isCheckAgreement != null
            boolean viewModelIsCheckAgreementJavaLangObjectNull = false;
            // viewModel.isCheckAgreement
            androidx.databinding.ObservableBoolean viewModelIsCheckAgreement = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelIsCheckAgreement = viewModel.isCheckAgreement();

                viewModelIsCheckAgreementJavaLangObjectNull = (viewModelIsCheckAgreement) != (null);
                if (viewModelIsCheckAgreementJavaLangObjectNull) {




                    // Setting the observable notifies this binding through onFieldChange case 0,
                    // which marks flag 0x1 and schedules a rebind that reads the value back into
                    // the checkbox.
                    viewModelIsCheckAgreement.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 22-slot array (indices 0 to 21); sIncludes is null,
     * so no included layouts are tracked.
     */
    public ActivityAdLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAdLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks, matching local field ids 0
        // and 1 used by updateRegistration and onFieldChange. The casts must follow the superclass
        // constructor's parameter order; a slot holding another view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[16]
            );
        this.checkAgreementBtn.setTag(null);
        this.clLoginSelectAreaBtn.setTag(null);
        this.ivEtPhoneX.setTag(null);
        this.ivEtVerX.setTag(null);
        this.ivHeadLeftBtn.setTag(null);
        this.llJumptologin.setTag(null);
        this.loginGetVerificationCodeBtn.setTag(null);
        this.loginLoginBtn.setTag(null);
        this.scrollView.setTag(null);
        this.uncheckTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.i61.draw.live.generated.callback.OnCheckedChangeListener(this, 8);
        mCallback13 = new com.i61.draw.live.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.i61.draw.live.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.i61.draw.live.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.i61.draw.live.generated.callback.OnClickListener(this, 7);
        mCallback12 = new com.i61.draw.live.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.i61.draw.live.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.i61.draw.live.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x10. Every mask executeBindings tests (0x1b, 0x19,
                // 0x1a, 0x10) contains bit 0x10, so this one bit forces a full pass: both
                // observables are reread and re-registered, the checkbox and tips visibility are
                // set, and all listeners are attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click proxy and 2 is the view model; any other id returns false, so
        // the caller knows this binding does not hold that variable.
        if (1 == variableId) {
            setClick((com.i61.draw.login.adLogin.AdLoginActivity.ClickProxy) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.i61.draw.login.adLogin.AdLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.i61.draw.login.adLogin.AdLoginActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks executeBindings tests, so a new click proxy pushes
            // nothing to the views. The click callbacks read mClick when a click arrives, so the
            // new proxy still takes effect.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.i61.draw.login.adLogin.AdLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes the next pass reread
            // both observables, move the registrations to them, and refresh the checkbox and tips
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 for isCheckAgreement, 1 for
        // isShowTips. Returning true tells the base class a rebind is needed; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCheckAgreement((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowTips((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckAgreement(androidx.databinding.ObservableBoolean ViewModelIsCheckAgreement, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean sends on set; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowTips(androidx.databinding.ObservableInt ViewModelIsShowTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this method runs sets
        // fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isCheckAgreement
        androidx.databinding.ObservableBoolean viewModelIsCheckAgreement = null;
        // viewModel.isShowTips.get()
        int viewModelIsShowTipsGet = 0;
        // viewModel.isShowTips
        androidx.databinding.ObservableInt viewModelIsShowTips = null;
        // viewModel
        com.i61.draw.login.adLogin.AdLoginViewModel viewModel = mViewModel;
        // viewModel.isCheckAgreement.get()
        boolean viewModelIsCheckAgreementGet = false;

        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, which are the bits that require reading an
        // observable; a click-only change (0x4) skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCheckAgreement
                        viewModelIsCheckAgreement = viewModel.isCheckAgreement();
                    }
                    // This runs even when the view model is null. Passing null drops the old
                    // observer on slot 0, while a non-null observable gets a new one, so its set
                    // calls reach onFieldChange.
                    updateRegistration(0, viewModelIsCheckAgreement);


                    // With no view model or observable, the checkbox falls back to unchecked and
                    // the tips value to 0, which is View.VISIBLE, so the tips are shown.
                    if (viewModelIsCheckAgreement != null) {
                        // read viewModel.isCheckAgreement.get()
                        viewModelIsCheckAgreementGet = viewModelIsCheckAgreement.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowTips
                        viewModelIsShowTips = viewModel.isShowTips();
                    }
                    updateRegistration(1, viewModelIsShowTips);


                    if (viewModelIsShowTips != null) {
                        // read viewModel.isShowTips.get()
                        viewModelIsShowTipsGet = viewModelIsShowTips.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: isCheckAgreement().set(true) leaves dirty at 0x1, which passes 0x1b and
            // 0x19, rereads true and checks the box. 0x1 is not in 0x1a, so isShowTips is not read
            // and the visibility call below is skipped.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkAgreementBtn, viewModelIsCheckAgreementGet);
        }
        // Only a full invalidation sets 0x10, and the callback objects never change, so the
        // listeners are attached once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // Installs the view model callback (id 8) and the inverse listener together on the
            // checkbox, so one toggle both calls onCheckedChange and writes isCheckAgreement.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkAgreementBtn, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback15, (androidx.databinding.InverseBindingListener)checkAgreementBtnandroidCheckedAttrChanged);
            this.clLoginSelectAreaBtn.setOnClickListener(mCallback9);
            this.ivEtPhoneX.setOnClickListener(mCallback10);
            this.ivEtVerX.setOnClickListener(mCallback11);
            // ivHeadLeftBtn, llJumptologin and loginLoginBtn go through
            // CommonBindingAdapter.onClickWithDebouncing. clLoginSelectAreaBtn, ivEtPhoneX,
            // ivEtVerX and loginGetVerificationCodeBtn use plain setOnClickListener.
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.ivHeadLeftBtn, mCallback8);
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.llJumptologin, mCallback14);
            this.loginGetVerificationCodeBtn.setOnClickListener(mCallback12);
            com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter.onClickWithDebouncing(this.loginLoginBtn, mCallback13);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int goes straight to setVisibility, so isShowTips must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.uncheckTips.setVisibility(viewModelIsShowTipsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        com.i61.draw.login.adLogin.AdLoginActivity.ClickProxy Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        // Source ids follow the constructor: 1 ivHeadLeftBtn, 2 clLoginSelectAreaBtn, 3
        // ivEtPhoneX, 4 ivEtVerX, 5 loginGetVerificationCodeBtn, 6 loginLoginBtn, 7 llJumptologin.
        // A click with no proxy set, or an id outside 1 to 7, does nothing.
        switch(sourceId) {
            case 1: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onIvHeadLeftBtnClick();
                }
                break;
            }
            case 2: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onClLoginSelectAreaBtnClick();
                }
                break;
            }
            case 3: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onIvEtPhoneXClick();
                }
                break;
            }
            case 4: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onIvEtVerXClick();
                }
                break;
            }
            case 5: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onLoginGetVerificationCodeBtnClick();
                }
                break;
            }
            case 6: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onLogin();
                }
                break;
            }
            case 7: {

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.onJumpToLoginClick();
                }
                break;
            }
        }
    }
    /**
     * Only the checkbox (source id 8) uses this callback, so sourceId is not checked. The button
     * and its new state go to viewModel.onCheckedChange, and nothing happens when no view model is
     * set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.i61.draw.login.adLogin.AdLoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckedChange(callbackArg_0, callbackArg_1);
        }
    }
    // Listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCheckAgreement
        flag 1 (0x2L): viewModel.isShowTips
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
