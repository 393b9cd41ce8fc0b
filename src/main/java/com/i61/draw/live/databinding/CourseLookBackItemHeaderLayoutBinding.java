/*
 * Wraps a layout whose root is a TextView and which binds no child views, so the binding holds
 * only that root.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class CourseLookBackItemHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CourseLookBackItemHeaderLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returned as TextView so callers can set text on the root directly.
    return rootView;
  }

  @NonNull
  public static CourseLookBackItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLookBackItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_look_back_item_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLookBackItemHeaderLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named rootView before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root passed in is not a TextView.
    return new CourseLookBackItemHeaderLayoutBinding((TextView) rootView);
  }
}
