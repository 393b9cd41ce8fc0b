/*
 * Concrete binding for the parental supervision layout that resolves views from the inflated
 * hierarchy, holds the click proxy and wires one debounced click listener on the course review
 * button. Construction maps the root's children into an 11-slot array and hands them to the
 * abstract parent. It then calls invalidateAll so the first executeBindings attaches the listener.
 * setClick and setVariable only store the proxy, and the listener reads mClick at click time, so a
 * proxy set after binding still takes effect. Dirty-flag reads and writes are guarded by
 * synchronizing on this.
 */
package com.i61.draw.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.live.generated.callback.OnClickListener;
import com.i61.draw.personal.setting.parentalsupervision.ParentalSuperVisionActivity;
import com.i61.module.base.basemvvm.binding_adapter.CommonBindingAdapter;

public class ActivityParentalSuperVisionBindingImpl extends ActivityParentalSuperVisionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once with callback id 1; each click is routed to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback16;
    /**
     * Bit 0x1 marks the click variable changed and bit 0x2 requests a full rebind; only 0x2 drives
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Views without a binding tag are found by id and placed in the slots listed here, 2
        // through 10; slot 0 is the root and slot 1 is tvCourseReviewBtn, found by its tag.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.view_title, 2);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.tv_ps_user_time, 3);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.linearLayout2, 4);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.textView41, 5);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.textView48, 6);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.sc_ps_user_time, 7);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.cl_test_area, 8);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.et_test_time, 9);
        ActivityParentalSuperVisionBindingImpl.sViewsWithIds.put(R.id.sc_text_mode, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityParentalSuperVisionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root, one tagged view and nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, ActivityParentalSuperVisionBindingImpl.sIncludes, ActivityParentalSuperVisionBindingImpl.sViewsWithIds));
    }

    private ActivityParentalSuperVisionBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Each array index must match the slot assigned above; for example, index 8 is
        // cl_test_area and becomes clTestArea. The title binding is built only when its view was
        // found.
        super(bindingComponent, root, 0, (ConstraintLayout)array[8], (EditText)array[9], (LinearLayout)array[4], (SwitchCompat)array[7], (SwitchCompat)array[10], (TextView)array[5], (TextView)array[6], (TextView)array[1], (ConstraintLayout)array[3], (array[2] != null) ? ViewCommonTitleBinding.bind((View)array[2]) : null);
        // Marks everything dirty before any setter can run; invalidateAll then narrows the flags
        // to 0x2.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        // The tags that let these views be located during mapping are cleared once the views are
        // resolved.
        this.tvCourseReviewBtn.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll, so the listener exists when executeBindings first runs.
        this.mCallback16 = new OnClickListener(this, 1);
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
            // Sets only the rebind bit, which is the bit executeBindings tests before attaching
            // the listener.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void setClick(@Nullable final ParentalSuperVisionActivity.ClickProxy mClick) {
        this.mClick = mClick;
        synchronized (this) {
            // executeBindings ignores bit 0x1, so this rebind does not reattach the listener; the
            // listener already reads mClick on each click.
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the click variable.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        final ParentalSuperVisionActivity.ClickProxy mClick = this.mClick;
        // Clicks that arrive before a proxy is set are ignored.
        if ((mClick != null ? true : false)) {
            mClick.goToCourseReview();
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean click = true;
        // Only id 1 is handled; any other id returns false, which tells callers the variable does
        // not belong to this layout.
        if (1 == n) {
            this.setClick((ParentalSuperVisionActivity.ClickProxy)o);
            return click;
        }
        click = false;
        return click;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and reset under the lock, so changes made while binding runs stay
        // pending for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            // Runs on the first pass and after invalidateAll only; for example, setClick alone
            // leaves the flags at 0x1 and skips this call.
            CommonBindingAdapter.onClickWithDebouncing(this.tvCourseReviewBtn, this.mCallback16);
        }
    }
}
