/*
 * Binds the cms_dialog_pop layout, looking up two image views by ID and exposing the
 * ConstraintLayout root both as the root and as popDialog. bind is the only path to the
 * constructor. It throws NullPointerException naming the first missing image, checking ivWelcome
 * before ivWelcomeClose.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsDialogPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWelcome;

  @NonNull
  public final AppCompatImageView ivWelcomeClose;

  /**
   * popDialog and rootView hold the same object, so changes through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout popDialog;

  private CmsDialogPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWelcome, @NonNull AppCompatImageView ivWelcomeClose,
      @NonNull ConstraintLayout popDialog) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
    this.ivWelcomeClose = ivWelcomeClose;
    this.popDialog = popDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsDialogPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsDialogPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_dialog_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsDialogPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_welcome;
      AppCompatImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      // Reached only when ivWelcome was found; if the close image is absent, id now names
      // iv_welcome_close for the message.
      id = R.id.iv_welcome_close;
      AppCompatImageView ivWelcomeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeClose == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root itself is taken directly as
      // popDialog. This reference cannot be missing; it can only fail the ConstraintLayout cast.
      ConstraintLayout popDialog = (ConstraintLayout) rootView;

      return new CmsDialogPopBinding((ConstraintLayout) rootView, ivWelcome, ivWelcomeClose,
          popDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
