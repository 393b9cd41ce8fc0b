/*
 * Wraps the square_item_activity_main layout, a CardView root with two image views. The inflate
 * overloads create the layout and call bind. bind looks up the main image and then the tag image,
 * and builds the binding only when both are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class SquareItemActivityMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSquareActivityMainImage;

  @NonNull
  public final ImageView ivSquareActivityMainTag;

  private SquareItemActivityMainBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSquareActivityMainImage, @NonNull ImageView ivSquareActivityMainTag) {
    this.rootView = rootView;
    this.ivSquareActivityMainImage = ivSquareActivityMainImage;
    this.ivSquareActivityMainTag = ivSquareActivityMainTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card itself. The parent, if
    // given, only supplies layout params until the view is added below.
    View root = inflater.inflate(R.layout.square_item_activity_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemActivityMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.iv_square_activity_main_image;
      ImageView ivSquareActivityMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareActivityMainImage == null) {
        break missingId;
      }

      id = R.id.iv_square_activity_main_tag;
      ImageView ivSquareActivityMainTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareActivityMainTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new SquareItemActivityMainBinding((CardView) rootView, ivSquareActivityMainImage,
          ivSquareActivityMainTag);
    }
    // With both images missing, the main image is checked first, so the message names only
    // iv_square_activity_main_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
