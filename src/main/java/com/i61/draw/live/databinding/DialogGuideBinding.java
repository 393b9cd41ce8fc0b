/*
 * Binds the dialog_guide resource, whose only bound view is its FrameLayout root. bind looks up no
 * children; it casts the given view and stores that same object in both fields.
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

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Same object as rootView_; getRoot returns rootView_, so either reference reaches the root.
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogGuideBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // An explicit check takes the place of the usual child lookups; a null view gives a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new DialogGuideBinding(rootView_, rootView_);
  }
}
