/*
 * Declares the generated data-binding base for the change-password screen. It holds typed
 * references to the layout's views and the nested title binding, plus two bindable variables: a
 * click proxy and a view model. Its static inflate and bind factories hand the layout resource id
 * to the ViewDataBinding machinery, which builds the concrete subclass. The getters read the
 * protected fields directly, while the setters are left abstract so the subclass can store the
 * value and schedule a rebind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.personal.setting.changepassword.ChangePasswordActivity;
import com.i61.draw.personal.setting.changepassword.ChangePasswordViewModel;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout clNewPasswordZone;

  @NonNull
  public final ConstraintLayout clOldPasswordZone;

  @NonNull
  public final ConstraintLayout clPhoneZone;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView ivEyeNew;

  @NonNull
  public final ImageView ivOldEye;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSubmitBtn;

  @NonNull
  public final View view;

  @NonNull
  public final ViewCommonTitleBgF8f8f8Binding viewTitle;

  /**
   * Click proxy that the subclass writes in setClick and reads when a bound view is tapped; it may
   * be null, in which case taps do nothing.
   */
  @Bindable
  protected ChangePasswordActivity.ClickProxy mClick;

  /**
   * View model stored by the subclass setter and returned by getViewModel; it may be null.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  /**
   * The superclass receives _localFieldCount, which is the number of observable fields it tracks
   * for change notifications. Each view reference is stored exactly as passed, so the caller
   * decides which array slot feeds which field.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEditZone, ConstraintLayout clNewPasswordZone,
      ConstraintLayout clOldPasswordZone, ConstraintLayout clPhoneZone, EditText etNewPassword,
      EditText etOldPassword, ImageView ivEyeNew, ImageView ivOldEye, TextView tvHintText,
      TextView tvPhoneNum, TextView tvPhoneTitle, TextView tvSubmitBtn, View view,
      ViewCommonTitleBgF8f8f8Binding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEditZone = clEditZone;
    this.clNewPasswordZone = clNewPasswordZone;
    this.clOldPasswordZone = clOldPasswordZone;
    this.clPhoneZone = clPhoneZone;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivEyeNew = ivEyeNew;
    this.ivOldEye = ivOldEye;
    this.tvHintText = tvHintText;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSubmitBtn = tvSubmitBtn;
    this.view = view;
    this.viewTitle = viewTitle;
  }

  /**
   * Implementations must assign mClick so that getClick sees the new value, and are expected to
   * mark the bindings dirty.
   */
  public abstract void setClick(@Nullable ChangePasswordActivity.ClickProxy click);

  @Nullable
  public ChangePasswordActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component, so custom binding adapters supplied through a
   * component are not applied.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_change_password and returns the typed binding. Whether the new view
   * is attached to root follows attachToRoot.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false for attaching, so the returned binding's root view has no parent
   * until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout, using the default component.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the general bind call is cast to this type for the change-password layout id.
   */
  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
