/*
 * Binds the item_artwork_net layout: a LinearLayout root with a notice ImageView, a nested
 * rl_notice RelativeLayout, and a notice TextView. It uses the same ids, imv_notice and
 * tvw_notice, as ItemArtworkEmptyBinding but also requires rl_notice. bind therefore succeeds only
 * on a view tree that contains all three.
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

public final class ItemArtworkNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvNotice;

  /**
   * Separate from rootView, which is a LinearLayout; getRoot never returns this view.
   */
  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvwNotice;

  private ItemArtworkNetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvNotice,
      @NonNull RelativeLayout rlNotice, @NonNull TextView tvwNotice) {
    this.rootView = rootView;
    this.imvNotice = imvNotice;
    this.rlNotice = rlNotice;
    this.tvwNotice = tvwNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtworkNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artwork_net, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument inflate avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtworkNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_notice;
      ImageView imvNotice = ViewBindings.findChildViewById(rootView, id);
      if (imvNotice == null) {
        break missingId;
      }

      // Checked between the two notice views, so with imv_notice present and rl_notice absent, the
      // exception names rl_notice even if tvw_notice is also absent.
      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tvw_notice;
      TextView tvwNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvwNotice == null) {
        break missingId;
      }

      return new ItemArtworkNetBinding((LinearLayout) rootView, imvNotice, rlNotice, tvwNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
