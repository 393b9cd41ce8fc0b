/*
 * Binds noframe_art_item_layout: a ConstraintLayout root with artwork and check ImageViews, a
 * paintingName TextView, and rlMask, which is held only as a plain View. inflate creates the views
 * and passes the root to bind. bind finds each child in turn and throws NullPointerException
 * naming the first id it cannot find. The root is cast to ConstraintLayout only after all four
 * lookups succeed.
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

public final class NoframeArtItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvArtwork;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final TextView paintingName;

  /**
   * Typed as View, so any view class under rl_mask satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View rlMask;

  private NoframeArtItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvArtwork, @NonNull ImageView imvCheck, @NonNull TextView paintingName,
      @NonNull View rlMask) {
    this.rootView = rootView;
    this.imvArtwork = imvArtwork;
    this.imvCheck = imvCheck;
    this.paintingName = paintingName;
    this.rlMask = rlMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoframeArtItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoframeArtItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from the parent
    // while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.noframe_art_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoframeArtItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: a layout lacking imv_artwork fails at this first step, so no later lookup runs.
      id = R.id.imv_artwork;
      ImageView imvArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imvArtwork == null) {
        break missingId;
      }

      id = R.id.imv_check;
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.painting_name;
      TextView paintingName = ViewBindings.findChildViewById(rootView, id);
      if (paintingName == null) {
        break missingId;
      }

      // Last lookup; if it fails, the three views already found are dropped and the error path
      // reports rl_mask.
      id = R.id.rl_mask;
      View rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      return new NoframeArtItemLayoutBinding((ConstraintLayout) rootView, imvArtwork, imvCheck,
          paintingName, rlMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
