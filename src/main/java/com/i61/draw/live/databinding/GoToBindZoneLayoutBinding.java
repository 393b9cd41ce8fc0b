/*
 * Binds the go_to_bind_zone_layout layout and exposes its ConstraintLayout root along with three
 * ImageViews, a nested ConstraintLayout and a TextView. Its fields and lookups match
 * GoToChangePasswordZoneLayoutBinding one for one; only the inflated layout differs. Inflation
 * goes through bind, which resolves the five ids in order and throws on the first one that is
 * missing.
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

public final class GoToBindZoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView38;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView ivHomeSnackClose;

  @NonNull
  public final ConstraintLayout jumpBtnLayout;

  @NonNull
  public final TextView textView73;

  /**
   * Only bind calls this, after checking each view, which is why every field can be declared
   * non-null.
   */
  private GoToBindZoneLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView38, @NonNull final ImageView imageView39,
      @NonNull final ImageView ivHomeSnackClose, @NonNull final ConstraintLayout jumpBtnLayout,
      @NonNull final TextView textView73) {
    this.rootView = rootView;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.ivHomeSnackClose = ivHomeSnackClose;
    this.jumpBtnLayout = jumpBtnLayout;
    this.textView73 = textView73;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoToBindZoneLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root wherever it should
    // appear.
    return GoToBindZoneLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GoToBindZoneLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, which bind requires.
    // Attaching afterwards through addView keeps that behaviour, but it needs a non-null parent
    // whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.go_to_bind_zone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GoToBindZoneLayoutBinding.bind(root);
  }

  @NonNull
  public static GoToBindZoneLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each search. A miss on jump_btn_layout, for example, leaves id at
      // that value and skips the textView73 lookup entirely.
      id = R.id.imageView38;
      final ImageView imageView38 = ViewBindings.findChildViewById(rootView, id);
      if (imageView38 == null) {
        break missingId;
      }

      id = R.id.imageView39;
      final ImageView imageView39 = ViewBindings.findChildViewById(rootView, id);
      if (imageView39 == null) {
        break missingId;
      }

      id = R.id.iv_home_snack_close;
      final ImageView ivHomeSnackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSnackClose == null) {
        break missingId;
      }

      id = R.id.jump_btn_layout;
      final ConstraintLayout jumpBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtnLayout == null) {
        break missingId;
      }

      id = R.id.textView73;
      final TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      return new GoToBindZoneLayoutBinding((ConstraintLayout) rootView, imageView38, imageView39,
          ivHomeSnackClose, jumpBtnLayout, textView73);
    }
    // Turns the failing id into its resource name so the message says which view the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
