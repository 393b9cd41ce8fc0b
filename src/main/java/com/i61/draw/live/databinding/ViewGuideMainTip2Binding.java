/*
 * Wraps the view_guide_main_tip2 layout, whose ConstraintLayout root is its only exposed view.
 * bind needs no id lookups, only a non-null root.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class ViewGuideMainTip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewGuideMainTip2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideMainTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideMainTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the root itself. Attaching to a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.view_guide_main_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideMainTip2Binding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so it is rejected here with an exception named
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGuideMainTip2Binding((ConstraintLayout) rootView);
  }
}
