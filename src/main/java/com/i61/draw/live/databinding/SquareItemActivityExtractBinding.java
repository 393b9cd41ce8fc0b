/*
 * Wraps the square_item_activity_extract layout, whose root is itself an ImageView, so there are
 * no children to look up. inflate creates the view and passes it to bind, which null-checks it and
 * builds the binding from that one view.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class SquareItemActivityExtractBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This field refers to the same ImageView object as rootView, because bind passes the root for
   * both constructor arguments.
   */
  @NonNull
  public final ImageView ivSquareActivityExtractImage;

  private SquareItemActivityExtractBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivSquareActivityExtractImage) {
    this.rootView = rootView;
    this.ivSquareActivityExtractImage = ivSquareActivityExtractImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemActivityExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemActivityExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_item_activity_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemActivityExtractBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single image is the root itself, so a cast replaces any id lookup. A root that is not an
    // ImageView throws a ClassCastException here.
    ImageView ivSquareActivityExtractImage = (ImageView) rootView;

    return new SquareItemActivityExtractBinding((ImageView) rootView, ivSquareActivityExtractImage);
  }
}
