/*
 * Wraps the ConstraintLayout-rooted cms_pop_dialog layout, exposing only its root. No child views
 * are looked up, so bind just checks the view for null and casts it.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.i61.cms.R;

public final class CmsPopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the root; there are no child fields to fill.
   */
  private CmsPopDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below runs when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.cms_pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsPopDialogBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would touch rootView before the cast, so this check gives a
    // null argument an explicit NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new CmsPopDialogBinding((ConstraintLayout) rootView);
  }
}
