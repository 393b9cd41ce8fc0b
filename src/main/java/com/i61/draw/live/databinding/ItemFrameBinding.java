/*
 * Wraps one inflated item_frame layout and gives typed access to its LinearLayout root and three
 * required descendants. Callers either inflate the layout through inflate, which always ends in
 * bind, or hand an existing view straight to bind. bind resolves every child before the private
 * constructor runs, so a binding that is returned never holds a null field.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvwTitle;

  private ItemFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvImage,
      @NonNull RelativeLayout rlClick, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.rlClick = rlClick;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while still
    // returning the inflated root rather than the parent. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks out of this block with id still set to that view. The error
    // therefore names the first missing view in lookup order; if only rl_click is absent, the
    // message ends in id/rl_click.
    missingId: {
      id = R.id.imv_image;
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = R.id.rl_click;
      RelativeLayout rlClick = ViewBindings.findChildViewById(rootView, id);
      if (rlClick == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type fails here with
      // a ClassCastException.
      return new ItemFrameBinding((LinearLayout) rootView, imvImage, rlClick, tvwTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
