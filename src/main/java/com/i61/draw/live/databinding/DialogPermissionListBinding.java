/*
 * Provides typed references to seven TextViews in the dialog_permission_list layout, under a
 * ConstraintLayout root. Both inflate overloads create the view tree and hand it to bind. bind
 * finds each TextView by id in a fixed order, and the private constructor runs only after all
 * seven were found. Any missing id ends bind with a NullPointerException whose message carries
 * that id's resource name, so no instance holds a null field.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogPermissionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final TextView mConfirmTV;

  @NonNull
  public final TextView mPhonePermissionDescTv;

  @NonNull
  public final TextView mPhonePermissionTv;

  @NonNull
  public final TextView mStorePermissionDescTv;

  @NonNull
  public final TextView mStorePermissionTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches the field order and the lookup order in bind. All seven parameters are
   * TextViews, so swapping two here would compile and bind fields to the wrong views.
   */
  private DialogPermissionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mCancelTv, @NonNull TextView mConfirmTV,
      @NonNull TextView mPhonePermissionDescTv, @NonNull TextView mPhonePermissionTv,
      @NonNull TextView mStorePermissionDescTv, @NonNull TextView mStorePermissionTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mCancelTv = mCancelTv;
    this.mConfirmTV = mConfirmTV;
    this.mPhonePermissionDescTv = mPhonePermissionDescTv;
    this.mPhonePermissionTv = mPhonePermissionTv;
    this.mStorePermissionDescTv = mStorePermissionDescTv;
    this.mStorePermissionTv = mStorePermissionTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the call returns the ConstraintLayout
    // root; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so the error path knows which view failed. For example,
    // if mStorePermissionDescTv is absent, the first four lookups succeed, id stays
    // R.id.mStorePermissionDescTv, and the last two lookups are skipped.
    missingId: {
      id = R.id.mCancelTv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mConfirmTV;
      TextView mConfirmTV = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmTV == null) {
        break missingId;
      }

      id = R.id.mPhonePermissionDescTv;
      TextView mPhonePermissionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mPhonePermissionDescTv == null) {
        break missingId;
      }

      id = R.id.mPhonePermissionTv;
      TextView mPhonePermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (mPhonePermissionTv == null) {
        break missingId;
      }

      id = R.id.mStorePermissionDescTv;
      TextView mStorePermissionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mStorePermissionDescTv == null) {
        break missingId;
      }

      id = R.id.mStorePermissionTv;
      TextView mStorePermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (mStorePermissionTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all seven TextViews non-null; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogPermissionListBinding((ConstraintLayout) rootView, mCancelTv, mConfirmTV,
          mPhonePermissionDescTv, mPhonePermissionTv, mStorePermissionDescTv, mStorePermissionTv,
          tvTitle);
    }
    // getResourceName gives a readable name, such as one ending in id/mStorePermissionDescTv for
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
