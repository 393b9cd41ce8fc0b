/*
 * Wraps mine_page_empty_item, whose root FrameLayout is the only view exposed. inflate passes the
 * new root to bind, which rejects null with a NullPointerException carrying "rootView" and
 * otherwise casts the root, throwing ClassCastException for any view that is not a FrameLayout.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class MinePageEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MinePageEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePageEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePageEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the FrameLayout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_page_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePageEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MinePageEmptyItemBinding((FrameLayout) rootView);
  }
}
