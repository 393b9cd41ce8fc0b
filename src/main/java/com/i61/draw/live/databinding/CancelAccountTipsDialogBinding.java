/*
 * Binds the cancel_account_tips_dialog layout to typed fields for five child views and the root.
 * inflate creates the tree and calls bind. bind looks up each view, fails with the name of the
 * first missing one, and otherwise builds the object.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class CancelAccountTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contactCustomerService;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView giveUp;

  @NonNull
  public final TextView phone;

  private CancelAccountTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView contactCustomerService,
      @NonNull TextView content, @NonNull TextView giveUp, @NonNull TextView phone) {
    this.rootView = rootView;
    this.close = close;
    this.contactCustomerService = contactCustomerService;
    this.content = content;
    this.giveUp = giveUp;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the root is added to it only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static CancelAccountTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_account_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order close, contact_customer_service, content, give_up, phone. The first id
   * that returns null is reported, and any later ones are not checked. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static CancelAccountTipsDialogBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      TextView contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.give_up;
      TextView giveUp = ViewBindings.findChildViewById(rootView, id);
      if (giveUp == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new CancelAccountTipsDialogBinding((ConstraintLayout) rootView, close,
          contactCustomerService, content, giveUp, phone);
    }
    // The message uses the full resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
