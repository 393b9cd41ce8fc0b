/*
 * Binds the activity_visitor layout: inflate builds the tree, and bind looks up three required
 * children under the LinearLayout root: a LinearLayout and two ImageViews. If any of them is
 * absent, bind throws instead of returning, so every field of a constructed binding is non-null.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVisitorLoginTab;

  @NonNull
  public final ImageView visitorLoginInBtn;

  @NonNull
  public final ImageView visitorTrySignUpBtn;

  private ActivityVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVisitorLoginTab, @NonNull ImageView visitorLoginInBtn,
      @NonNull ImageView visitorTrySignUpBtn) {
    this.rootView = rootView;
    this.llVisitorLoginTab = llVisitorLoginTab;
    this.visitorLoginInBtn = visitorLoginInBtn;
    this.visitorTrySignUpBtn = visitorTrySignUpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup in this order breaks out with id still set to it; with
    // ll_visitor_login_tab present but visitor_login_in_btn missing, the error names
    // visitor_login_in_btn and visitor_try_sign_up_btn is never searched.
    missingId: {
      id = R.id.ll_visitor_login_tab;
      LinearLayout llVisitorLoginTab = ViewBindings.findChildViewById(rootView, id);
      if (llVisitorLoginTab == null) {
        break missingId;
      }

      id = R.id.visitor_login_in_btn;
      ImageView visitorLoginInBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitorLoginInBtn == null) {
        break missingId;
      }

      id = R.id.visitor_try_sign_up_btn;
      ImageView visitorTrySignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitorTrySignUpBtn == null) {
        break missingId;
      }

      // The root cast requires the inflated top-level view to be a LinearLayout.
      return new ActivityVisitorBinding((LinearLayout) rootView, llVisitorLoginTab,
          visitorLoginInBtn, visitorTrySignUpBtn);
    }
    // Runs only after a break; getResourceName converts the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
