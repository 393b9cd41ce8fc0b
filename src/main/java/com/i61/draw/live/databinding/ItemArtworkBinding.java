/*
 * Binds the item_artwork layout: a RelativeLayout root containing an artwork ImageView, a check
 * ImageView, and two nested RelativeLayouts, rl_check and rl_mask. inflate inflates the layout
 * without attaching it, optionally adds it to parent, and hands the root to bind. bind resolves
 * the four children in order and builds the binding.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemArtworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvArtwork;

  @NonNull
  public final ImageView imvCheck;

  /**
   * A nested RelativeLayout distinct from rootView; getRoot returns the outer one.
   */
  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlMask;

  private ItemArtworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvArtwork,
      @NonNull ImageView imvCheck, @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlMask) {
    this.rootView = rootView;
    this.imvArtwork = imvArtwork;
    this.imvCheck = imvCheck;
    this.rlCheck = rlCheck;
    this.rlMask = rlMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if imv_artwork and imv_check exist but rl_check does not, the third lookup
      // returns null. The break leaves id at R.id.rl_check, so the exception message names
      // rl_check, and rl_mask is never looked up.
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

      id = R.id.rl_check;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rl_mask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemArtworkBinding((RelativeLayout) rootView, imvArtwork, imvCheck, rlCheck,
          rlMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
