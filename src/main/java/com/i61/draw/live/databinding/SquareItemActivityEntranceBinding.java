/*
 * Wraps the square_item_activity_entrance layout, a FrameLayout root holding one image view and
 * two text views. The inflate overloads create the layout and delegate to bind. bind finds the
 * three children by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class SquareItemActivityEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSquareActivityEntranceIcon;

  @NonNull
  public final TextView ivSquareActivityEntranceName;

  @NonNull
  public final TextView tvSquareActivityEntranceTips;

  private SquareItemActivityEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSquareActivityEntranceIcon,
      @NonNull TextView ivSquareActivityEntranceName,
      @NonNull TextView tvSquareActivityEntranceTips) {
    this.rootView = rootView;
    this.ivSquareActivityEntranceIcon = ivSquareActivityEntranceIcon;
    this.ivSquareActivityEntranceName = ivSquareActivityEntranceName;
    this.tvSquareActivityEntranceTips = tvSquareActivityEntranceTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params. Attaching happens below, so the
    // returned binding always wraps the item root and never the parent.
    View root = inflater.inflate(R.layout.square_item_activity_entrance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemActivityEntranceBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the missing view's id and jumps past the return to the throw.
    missingId: {
      id = R.id.iv_square_activity_entrance_icon;
      ImageView ivSquareActivityEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareActivityEntranceIcon == null) {
        break missingId;
      }

      id = R.id.iv_square_activity_entrance_name;
      TextView ivSquareActivityEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareActivityEntranceName == null) {
        break missingId;
      }

      id = R.id.tv_square_activity_entrance_tips;
      TextView tvSquareActivityEntranceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareActivityEntranceTips == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a FrameLayout or the
      // cast fails.
      return new SquareItemActivityEntranceBinding((FrameLayout) rootView,
          ivSquareActivityEntranceIcon, ivSquareActivityEntranceName, tvSquareActivityEntranceTips);
    }
    // For example, if only the tips text view is absent, the first two lookups pass, id holds
    // R.id.tv_square_activity_entrance_tips, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
