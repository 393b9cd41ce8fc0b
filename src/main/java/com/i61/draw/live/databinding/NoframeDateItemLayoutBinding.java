/*
 * Binds noframe_date_item_layout, a ConstraintLayout root with leftIcon held as a plain View and
 * two TextViews, tips and title. inflate creates the hierarchy and passes its root to bind, which
 * resolves left_icon, tips and title in that order. A missing child yields a NullPointerException
 * naming its id, and success casts the root and builds the holder.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class NoframeDateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so bind accepts any view type carrying the left_icon id.
   */
  @NonNull
  public final View leftIcon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private NoframeDateItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View leftIcon,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoframeDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoframeDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root; attachToParent true then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.noframe_date_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoframeDateItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_icon;
      View leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoframeDateItemLayoutBinding((ConstraintLayout) rootView, leftIcon, tips, title);
    }
    // Example: with left_icon and tips present but title missing, id equals R.id.title and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
