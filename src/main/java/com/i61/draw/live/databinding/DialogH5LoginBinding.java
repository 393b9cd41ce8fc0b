/*
 * Gives typed access to the dialog_h5_login resource: a ConstraintLayout root with the ImageView
 * closeBtn, the Button tvLoginSubmit and the TextViews tvCancel, tvTip, tvTip2 and tvTitle.
 * Callers get a binding through the inflate overloads, which pass the inflated root to bind, or by
 * calling bind directly. bind resolves all six ids and returns the holder only when every lookup
 * succeeds.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogH5LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView tvCancel;

  /**
   * Held as a Button, unlike the TextView fields; the view under tv_login_submit must be a Button
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final Button tvLoginSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  private DialogH5LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView tvCancel, @NonNull Button tvLoginSubmit, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tvCancel = tvCancel;
    this.tvLoginSubmit = tvLoginSubmit;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it only supplies layout params here; attaching is done afterwards by
    // addView, so bind gets the layout root.
    View root = inflater.inflate(R.layout.dialog_h5_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5LoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // With six lookups, a layout missing both tv_tip and tv_title reports only tv_tip, because the
    // block exits at the first null.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login_submit;
      Button tvLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The resource id is tv_tip_2 while the field is tvTip2; the lookup uses the resource id,
      // not the field name.
      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogH5LoginBinding((ConstraintLayout) rootView, closeBtn, tvCancel,
          tvLoginSubmit, tvTip, tvTip2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
