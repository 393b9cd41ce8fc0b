/*
 * Inflates or wraps the update_version_dialog_item layout and exposes its point view and tip text
 * as final fields. Both inflate overloads end in bind, which checks the two children in order and
 * throws NullPointerException naming the first one absent.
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

public final class UpdateVersionDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View point;

  @NonNull
  public final TextView updateTips;

  private UpdateVersionDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull View point,
      @NonNull TextView updateTips) {
    this.rootView = rootView;
    this.point = point;
    this.updateTips = updateTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is false, so the returned view is the item root; with attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.update_version_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.update_tips;
      TextView updateTips = ViewBindings.findChildViewById(rootView, id);
      if (updateTips == null) {
        break missingId;
      }

      // The root cast runs only after both children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UpdateVersionDialogItemBinding((ConstraintLayout) rootView, point, updateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
