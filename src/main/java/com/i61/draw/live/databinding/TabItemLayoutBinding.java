/*
 * Inflates or wraps a tab item and exposes its indicator, text and red-dot views as final fields.
 * Both inflate overloads end in bind, which looks the three children up in order and throws
 * NullPointerException naming the first one absent.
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

public final class TabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View tabIndicater;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final View viewRedDot;

  private TabItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View tabIndicater,
      @NonNull TextView tabText, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.tabIndicater = tabIndicater;
    this.tabText = tabText;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so the
    // returned root is the tab item itself.
    View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and break out of the labeled block at the first null, leaving
      // id set to that view's ID for the error message.
      id = R.id.tab_indicater;
      View tabIndicater = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicater == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new TabItemLayoutBinding((ConstraintLayout) rootView, tabIndicater, tabText,
          viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
