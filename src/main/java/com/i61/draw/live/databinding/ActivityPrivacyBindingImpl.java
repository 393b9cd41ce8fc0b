/*
 * Concrete privacy-screen binding that maps four link views to four methods of the click proxy.
 * The constructor resolves views into a 6-slot array, creates one listener per link with ids 1 to
 * 4, and calls invalidateAll. executeBindings then attaches each listener with debouncing. Every
 * listener calls back into _internalCallbackOnClick, which picks the proxy method by id and reads
 * mClick at click time. Dirty flags are read and written under a lock on this.
 */
package com.i61.draw.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.live.generated.callback.OnClickListener;
import com.i61.draw.personal.setting.privacy.PrivacyActivity;
import com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener ids: mCallback4 is 1 (privacy policy), mCallback5 is 2 (user agreement), mCallback6
     * is 3 (children's privacy) and mCallback7 is 4 (course purchase); each field suffix is the id
     * plus 3.
     */
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Starts with all bits set, so the binding counts as dirty even before invalidateAll narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Only the title has an id mapping, at slot 5; slots 1 to 4 hold the tagged link views and
        // slot 0 holds the root.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.view_title, 5);
    }

    public ActivityPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, four tagged links and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Indexes must match the slots: 4 is buy-course, 3 is children's privacy, 1 is privacy
        // policy and 2 is user agreement. The title binding is null when slot 5 is empty.
        super(bindingComponent, root, 0, (TextView)array[4], (TextView)array[3], (TextView)array[1], (TextView)array[2], (array[5] != null) ? ViewCommonTitleBinding.bind((View)array[5]) : null);
        this.mboundView0 = (LinearLayout)array[0];
        // The tags used to find these views during mapping are cleared now that the views are
        // resolved.
        this.mboundView0.setTag(null);
        this.tvPrivacyBuyCoursePolicyBtn.setTag(null);
        this.tvPrivacyChildrenPrivacyPolicyBtn.setTag(null);
        this.tvPrivacyPolicyBtn.setTag(null);
        this.tvPrivacyUserAgreementBtn.setTag(null);
        this.setRootTag(root);
        // The listeners are created before invalidateAll, so they exist for the first
        // executeBindings.
        this.mCallback7 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, the one executeBindings checks before attaching listeners.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so nothing here asks for a rebind.
        return false;
    }

    @Override
    public void setClick(@Nullable final PrivacyActivity.ClickProxy mClick) {
        this.mClick = mClick;
        synchronized (this) {
            // executeBindings does not check bit 0x1; the listeners need no reattaching because
            // they read mClick on each click.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        // For example, tapping tvPrivacyPolicyBtn fires mCallback4 with id 1, which calls
        // goToPrivacyPolicy; an unknown id falls into default and does nothing.
        switch (n) {
            default: {
                break;
            }
            case 4: {
                // Each case rereads mClick and drops the click while no proxy is set.
                final PrivacyActivity.ClickProxy mClick = this.mClick;
                if (mClick != null) {
                    mClick.goToBuyCoursePrivacy();
                }
                break;
            }
            case 3: {
                final PrivacyActivity.ClickProxy mClick2 = this.mClick;
                if (mClick2 != null) {
                    mClick2.goToChildrenPrivacy();
                }
                break;
            }
            case 2: {
                final PrivacyActivity.ClickProxy mClick3 = this.mClick;
                if (mClick3 != null) {
                    mClick3.goToUserAgreement();
                }
                break;
            }
            case 1: {
                final PrivacyActivity.ClickProxy mClick4 = this.mClick;
                if (mClick4 != null) {
                    mClick4.goToPrivacyPolicy();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean click = true;
        // Variable id 1 is the click proxy; any other id returns false.
        if (1 == n) {
            this.setClick((PrivacyActivity.ClickProxy)o);
            return click;
        }
        click = false;
        return click;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and cleared under the lock, so changes made during binding stay
        // pending for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // True on the first pass and after invalidateAll; a pass caused only by setClick skips
        // reattaching.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            CommonBindingAdapter.onClickWithDebouncing(this.tvPrivacyBuyCoursePolicyBtn, this.mCallback7);
            CommonBindingAdapter.onClickWithDebouncing(this.tvPrivacyChildrenPrivacyPolicyBtn, this.mCallback6);
            CommonBindingAdapter.onClickWithDebouncing(this.tvPrivacyPolicyBtn, this.mCallback4);
            CommonBindingAdapter.onClickWithDebouncing(this.tvPrivacyUserAgreementBtn, this.mCallback5);
        }
    }
}
