/*
 * Wraps the square_item_painting_rank layout, a ConstraintLayout root with two image views and two
 * text views. The inflate overloads build the view tree and hand its root to bind. bind resolves
 * the four children by id in a fixed order and constructs the binding only if all are found. On
 * the first missing id it stops and throws a NullPointerException carrying that id's resource
 * name.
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

public final class SquareItemPaintingRankBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to ConstraintLayout, so a layout with another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSquarePaintingRankImage;

  @NonNull
  public final ImageView ivSquarePaintingRankLevel;

  @NonNull
  public final TextView tvSquarePaintingRankDescribe;

  @NonNull
  public final TextView tvSquarePaintingRankName;

  private SquareItemPaintingRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSquarePaintingRankImage, @NonNull ImageView ivSquarePaintingRankLevel,
      @NonNull TextView tvSquarePaintingRankDescribe, @NonNull TextView tvSquarePaintingRankName) {
    this.rootView = rootView;
    this.ivSquarePaintingRankImage = ivSquarePaintingRankImage;
    this.ivSquarePaintingRankLevel = ivSquarePaintingRankLevel;
    this.tvSquarePaintingRankDescribe = tvSquarePaintingRankDescribe;
    this.tvSquarePaintingRankName = tvSquarePaintingRankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemPaintingRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemPaintingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.square_item_painting_rank, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemPaintingRankBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the constructor call, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.iv_square_painting_rank_image;
      ImageView ivSquarePaintingRankImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSquarePaintingRankImage == null) {
        break missingId;
      }

      id = R.id.iv_square_painting_rank_level;
      ImageView ivSquarePaintingRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSquarePaintingRankLevel == null) {
        break missingId;
      }

      id = R.id.tv_square_painting_rank_describe;
      TextView tvSquarePaintingRankDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSquarePaintingRankDescribe == null) {
        break missingId;
      }

      id = R.id.tv_square_painting_rank_name;
      TextView tvSquarePaintingRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSquarePaintingRankName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views, so none of the fields can be null.
      return new SquareItemPaintingRankBinding((ConstraintLayout) rootView, ivSquarePaintingRankImage,
          ivSquarePaintingRankLevel, tvSquarePaintingRankDescribe, tvSquarePaintingRankName);
    }
    // For example, if the level image and the name text are both absent, the image lookup passes,
    // the level lookup fails first, and the message names iv_square_painting_rank_level; the name
    // text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
