/*
 * Declares the privacy screen binding: four text views acting as links, an included title binding
 * and a click-proxy variable. The inflate overloads without a component forward to the
 * component-taking versions with the default component. Those versions inflate
 * R.layout.activity_privacy through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing view. setClick is left to the subclass, which owns dirty tracking and listener
 * wiring.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.R;
import com.i61.draw.personal.setting.privacy.PrivacyActivity;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPrivacyBuyCoursePolicyBtn;

  @NonNull
  public final TextView tvPrivacyChildrenPrivacyPolicyBtn;

  @NonNull
  public final TextView tvPrivacyPolicyBtn;

  @NonNull
  public final TextView tvPrivacyUserAgreementBtn;

  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  /**
   * Receives the link clicks; the subclass reads it when a click is dispatched.
   */
  @Bindable
  protected PrivacyActivity.ClickProxy mClick;

  /**
   * Views come already resolved from the subclass, in alphabetical order of field name. The four
   * TextView parameters share one type, so swapped arguments would compile but attach listeners to
   * the wrong views.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrivacyBuyCoursePolicyBtn, TextView tvPrivacyChildrenPrivacyPolicyBtn,
      TextView tvPrivacyPolicyBtn, TextView tvPrivacyUserAgreementBtn,
      ViewCommonTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyBuyCoursePolicyBtn = tvPrivacyBuyCoursePolicyBtn;
    this.tvPrivacyChildrenPrivacyPolicyBtn = tvPrivacyChildrenPrivacyPolicyBtn;
    this.tvPrivacyPolicyBtn = tvPrivacyPolicyBtn;
    this.tvPrivacyUserAgreementBtn = tvPrivacyUserAgreementBtn;
    this.viewTitle = viewTitle;
  }

  /**
   * The subclass stores the proxy and flags the binding dirty.
   */
  public abstract void setClick(@Nullable PrivacyActivity.ClickProxy click);

  @Nullable
  public PrivacyActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with the default component, passing root and attachToRoot unchanged.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument on inflateInternal stands in for a cast; no parent is given and
    // nothing is attached.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind is keyed by R.layout.activity_privacy, so view must come from that layout.
   */
  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
