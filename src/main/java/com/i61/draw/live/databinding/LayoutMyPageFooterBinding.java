/*
 * Binds the layout_my_page_footer layout, whose root is a RelativeLayout, without referencing any
 * child view, so bind only checks and casts the root.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class LayoutMyPageFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutMyPageFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static LayoutMyPageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_page_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPageFooterBinding bind(@NonNull View rootView) {
    // No child is looked up, so nothing can be reported missing; a null root is the only case
    // turned into a NullPointerException, and a root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMyPageFooterBinding((RelativeLayout) rootView);
  }
}
