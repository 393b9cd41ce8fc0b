/*
 * Declares the view handles and the click-proxy variable for the parental supervision screen
 * layout, along with the static entry points that create a binding for it. The inflate overloads
 * without a component fill in the default binding component. They forward to the overloads that
 * take one, which inflate R.layout.activity_parental_super_vision through
 * ViewDataBinding.inflateInternal. The bind overloads do the same for an already inflated view.
 * The concrete subclass supplies setClick and the rebinding logic, so instances come only from
 * these factories.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.personal.setting.parentalsupervision.ParentalSuperVisionActivity;

// Binding 类
public abstract class ActivityParentalSuperVisionBinding extends ViewDataBinding  {

    /**
     * Binding of the included common title layout, built by the subclass from the view it found
     * for R.id.view_title, or null when that view was not found.
     */
    @NonNull
    public final ViewCommonTitleBinding viewTitle;


    // 声明控件
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView41;
    @NonNull
    public final TextView textView48;
    @NonNull
    public final ConstraintLayout tvPsUserTime;
    @NonNull
    public final SwitchCompat scPsUserTime;
    @NonNull
    public final EditText etTestTime;
    @NonNull
    public final TextView tvCourseReviewBtn;
    @NonNull
    public final SwitchCompat scTextMode;
    @NonNull
    public final ConstraintLayout clTestArea;


    /**
     * Click handler object that the layout's listeners call into; it is stored here, read by the
     * subclass when a click arrives, and returned as is by getClick.
     */
    @Bindable
    protected ParentalSuperVisionActivity.ClickProxy mClick;

    /**
     * Parameters arrive in alphabetical order of field name, so a caller passing views by position
     * must match that order exactly; the two SwitchCompat and two ConstraintLayout parameters
     * would accept each other's views without a compile error.
     */
    protected ActivityParentalSuperVisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ConstraintLayout clTestArea, EditText etTestTime, LinearLayout linearLayout2, SwitchCompat scPsUserTime,
                                                 SwitchCompat scTextMode, TextView textView41, TextView textView48, TextView tvCourseReviewBtn,
                                                 ConstraintLayout tvPsUserTime, ViewCommonTitleBinding viewTitle
    ) {
        // The base class records the component and root before any view field is assigned; the
        // local field count is the number of observable fields tracked.
        super(_bindingComponent, _root, _localFieldCount);

        this.clTestArea=clTestArea;
        this.etTestTime = etTestTime;
        this.linearLayout2=linearLayout2;
        this.scPsUserTime=scPsUserTime;
        this.scTextMode=scTextMode;
        this.textView41=textView41;
        this.textView48=textView48;
        this.tvCourseReviewBtn=tvCourseReviewBtn;
        this.tvPsUserTime=tvPsUserTime;

        this.viewTitle = viewTitle;
    }


    /**
     * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
     */
    public abstract void setClick( @Nullable ParentalSuperVisionActivity.ClickProxy click);
    @Nullable
    public ParentalSuperVisionActivity.ClickProxy getClick() {
        return mClick;
    }
    /**
     * Uses the default binding component; the new view is inflated with no parent and not
     * attached.
     */
    @NonNull
    public static ActivityParentalSuperVisionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards with the default binding component, keeping root and attachToRoot as given.
     */
    @NonNull
    public static ActivityParentalSuperVisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, using the component passed in.
     */
    @Deprecated
    @NonNull
    public static ActivityParentalSuperVisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityParentalSuperVisionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_parental_super_vision, null, false, component);
    }

    /**
     * The cast is needed because inflateInternal returns a general binding type; the layout id
     * fixes which binding class comes back.
     */
    @Deprecated
    @NonNull
    public static ActivityParentalSuperVisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityParentalSuperVisionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_parental_super_vision, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityParentalSuperVisionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind is keyed by R.layout.activity_parental_super_vision, so view must have been
     * inflated from that layout.
     */
    @Deprecated
    public static ActivityParentalSuperVisionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityParentalSuperVisionBinding)bind(component, view, R.layout.activity_parental_super_vision);
    }
}
