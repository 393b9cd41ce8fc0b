/*
 * Declares the data-binding class for the ad-login layout. It holds fields for the layout's views
 * and two bindable variables, a click proxy and a view model. Both setters are abstract and left
 * to a subclass, while the getters only read the protected fields. Every static inflate and bind
 * method ends in ViewDataBinding, with the ad-login layout ID and either a supplied binding
 * component or DataBindingUtil's default. The variants that take a component explicitly are
 * deprecated.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.draw.login.adLogin.AdLoginViewModel;

public abstract class ActivityAdLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAgreementBtn;

  @NonNull
  public final ConstraintLayout clAreaCodeZone;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout clEtVerificationCodeBg;

  @NonNull
  public final ConstraintLayout clLoginHead;

  @NonNull
  public final ConstraintLayout clLoginSelectAreaBtn;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivBgAdLoginHead;

  @NonNull
  public final ImageView ivEtPhoneX;

  @NonNull
  public final ImageView ivEtVerX;

  @NonNull
  public final ImageView ivHeadLeftBtn;

  @NonNull
  public final LinearLayout llJumptologin;

  @NonNull
  public final TextView loginGetVerificationCodeBtn;

  @NonNull
  public final TextView loginLoginBtn;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvJumptologin;

  @NonNull
  public final ImageView uncheckTips;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Null until a subclass assigns it, so getClick returns null before any click proxy has been
   * set.
   */
  @Bindable
  protected AdLoginActivity.ClickProxy mClick;

  /**
   * Like mClick, starts as null and is only read by getViewModel in this class.
   */
  @Bindable
  protected AdLoginViewModel mViewModel;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * the already-resolved views; unlike the ViewBinding classes, this constructor does no null
   * checks of its own.
   */
  protected ActivityAdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAgreementBtn, ConstraintLayout clAreaCodeZone, ConstraintLayout clEditZone,
      ConstraintLayout clEtVerificationCodeBg, ConstraintLayout clLoginHead,
      ConstraintLayout clLoginSelectAreaBtn, EditText etPhone, EditText etVerificationCode,
      ImageView ivBgAdLoginHead, ImageView ivEtPhoneX, ImageView ivEtVerX, ImageView ivHeadLeftBtn,
      LinearLayout llJumptologin, TextView loginGetVerificationCodeBtn, TextView loginLoginBtn,
      TextView loginTips, ScrollView scrollView, TextView tvAreaCode, TextView tvJumptologin,
      ImageView uncheckTips, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAgreementBtn = checkAgreementBtn;
    this.clAreaCodeZone = clAreaCodeZone;
    this.clEditZone = clEditZone;
    this.clEtVerificationCodeBg = clEtVerificationCodeBg;
    this.clLoginHead = clLoginHead;
    this.clLoginSelectAreaBtn = clLoginSelectAreaBtn;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivBgAdLoginHead = ivBgAdLoginHead;
    this.ivEtPhoneX = ivEtPhoneX;
    this.ivEtVerX = ivEtVerX;
    this.ivHeadLeftBtn = ivHeadLeftBtn;
    this.llJumptologin = llJumptologin;
    this.loginGetVerificationCodeBtn = loginGetVerificationCodeBtn;
    this.loginLoginBtn = loginLoginBtn;
    this.loginTips = loginTips;
    this.scrollView = scrollView;
    this.tvAreaCode = tvAreaCode;
    this.tvJumptologin = tvJumptologin;
    this.uncheckTips = uncheckTips;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Abstract because storing the value and refreshing the bound views is the subclass's job;
   * getClick below only reads mClick.
   */
  public abstract void setClick(@Nullable AdLoginActivity.ClickProxy click);

  @Nullable
  public AdLoginActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Abstract for the same reason as setClick; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable AdLoginViewModel viewModel);

  @Nullable
  public AdLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one and avoid the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, via the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.activity_ad_login under the given parent
    // and attach flag and returns the binding built for that tree.
    return ViewDataBinding.<ActivityAdLoginBinding>inflateInternal(inflater, R.layout.activity_ad_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the root stays
    // detached.
    return ViewDataBinding.<ActivityAdLoginBinding>inflateInternal(inflater, R.layout.activity_ad_login, null, false, component);
  }

  @Deprecated
  public static ActivityAdLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's ID and casts the result to
    // this class.
    return (ActivityAdLoginBinding)bind(component, view, R.layout.activity_ad_login);
  }
}
