/*
 * Binds the item_artwork_empty layout, a LinearLayout root holding a notice ImageView and a notice
 * TextView. Either inflate overload inflates the layout and defers to bind. bind finds both views
 * by id and throws a NullPointerException naming the first one missing, so a returned binding
 * always has both fields set.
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

public final class ItemArtworkEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvNotice;

  @NonNull
  public final TextView tvwNotice;

  private ItemArtworkEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvNotice,
      @NonNull TextView tvwNotice) {
    this.rootView = rootView;
    this.imvNotice = imvNotice;
    this.tvwNotice = tvwNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtworkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root for bind
    // while still using parent for layout params.
    View root = inflater.inflate(R.layout.item_artwork_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtworkEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_notice;
      ImageView imvNotice = ViewBindings.findChildViewById(rootView, id);
      if (imvNotice == null) {
        break missingId;
      }

      // Reached only once imv_notice was found; if tvw_notice is missing, id now holds its id for
      // the error message.
      id = R.id.tvw_notice;
      TextView tvwNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvwNotice == null) {
        break missingId;
      }

      return new ItemArtworkEmptyBinding((LinearLayout) rootView, imvNotice, tvwNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
