/*
 * Gives typed access to the dialog_default_carousel resource: a LinearLayout root with the
 * ImageView imvArtwork and the TextView tvwDecorate. The inflate overloads inflate the layout and
 * pass its root to bind. bind can also be used on a tree inflated elsewhere; it finds both
 * children and builds the holder.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogDefaultCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArtwork;

  @NonNull
  public final TextView tvwDecorate;

  private DialogDefaultCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvArtwork, @NonNull TextView tvwDecorate) {
    this.rootView = rootView;
    this.imvArtwork = imvArtwork;
    this.tvwDecorate = tvwDecorate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the root view as the value
    // given to bind; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_default_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultCarouselBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // When imv_artwork is absent, the block exits before tvw_decorate is looked up, so only
    // imv_artwork is reported.
    missingId: {
      id = R.id.imv_artwork;
      ImageView imvArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imvArtwork == null) {
        break missingId;
      }

      id = R.id.tvw_decorate;
      TextView tvwDecorate = ViewBindings.findChildViewById(rootView, id);
      if (tvwDecorate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogDefaultCarouselBinding((LinearLayout) rootView, imvArtwork, tvwDecorate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
