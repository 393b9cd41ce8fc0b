/*
 * Binds the confirm-account-cancellation layout with view binding: no dirty flags, no variables,
 * only typed references to views looked up once. inflate always inflates detached, optionally adds
 * the view to the parent, and then calls bind. bind looks up each required child by id in a fixed
 * order and wraps the title include in its own binding. The first missing id aborts the lookup and
 * is reported by resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityConfirmCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTips;

  @NonNull
  public final TextView applyCancelAccountBtn;

  @NonNull
  public final ImageView cancelAccountAlertIcon;

  @NonNull
  public final CheckBox checkAgreementBtn;

  @NonNull
  public final TextView confirmCancelAccountTips;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  /**
   * index1 and index2 are plain Views, so no widget-specific API is available on them without a
   * cast.
   */
  @NonNull
  public final View index1;

  @NonNull
  public final View index2;

  @NonNull
  public final TextView privacyTips;

  /**
   * Nested binding for the included title layout, built inside bind from the view found under
   * R.id.view_title.
   */
  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  private ActivityConfirmCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTips, @NonNull TextView applyCancelAccountBtn,
      @NonNull ImageView cancelAccountAlertIcon, @NonNull CheckBox checkAgreementBtn,
      @NonNull TextView confirmCancelAccountTips, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull View index1, @NonNull View index2,
      @NonNull TextView privacyTips, @NonNull ViewCommonTitleBinding viewTitle) {
    this.rootView = rootView;
    this.alertTips = alertTips;
    this.applyCancelAccountBtn = applyCancelAccountBtn;
    this.cancelAccountAlertIcon = cancelAccountAlertIcon;
    this.checkAgreementBtn = checkAgreementBtn;
    this.confirmCancelAccountTips = confirmCancelAccountTips;
    this.content1 = content1;
    this.content2 = content2;
    this.index1 = index1;
    this.index2 = index2;
    this.privacyTips = privacyTips;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller must attach it, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then adds the view by hand so that bind receives
    // the layout's own root and not the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirm_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCancelAccountBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Labeled block: each break skips the return and falls through to the error below, so every
    // required view must be found to get a binding.
    missingId: {
      id = R.id.alert_tips;
      TextView alertTips = ViewBindings.findChildViewById(rootView, id);
      if (alertTips == null) {
        break missingId;
      }

      id = R.id.apply_cancel_account_btn;
      TextView applyCancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyCancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.cancel_account_alert_icon;
      ImageView cancelAccountAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountAlertIcon == null) {
        break missingId;
      }

      id = R.id.check_agreement_btn;
      CheckBox checkAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementBtn == null) {
        break missingId;
      }

      id = R.id.confirm_cancel_account_tips;
      TextView confirmCancelAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelAccountTips == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.index1;
      View index1 = ViewBindings.findChildViewById(rootView, id);
      if (index1 == null) {
        break missingId;
      }

      id = R.id.index2;
      View index2 = ViewBindings.findChildViewById(rootView, id);
      if (index2 == null) {
        break missingId;
      }

      id = R.id.privacy_tips;
      TextView privacyTips = ViewBindings.findChildViewById(rootView, id);
      if (privacyTips == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Wraps the include's root view in its own binding so that its children are reachable
      // through viewTitle.
      ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

      // The root is cast to ConstraintLayout, so binding a view whose root is a different type
      // throws a ClassCastException.
      return new ActivityConfirmCancelAccountBinding((ConstraintLayout) rootView, alertTips,
          applyCancelAccountBtn, cancelAccountAlertIcon, checkAgreementBtn,
          confirmCancelAccountTips, content1, content2, index1, index2, privacyTips,
          binding_viewTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
