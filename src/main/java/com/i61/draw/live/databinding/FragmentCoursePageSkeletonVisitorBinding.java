/*
 * Binds fragment_course_page_skeleton_visitor, whose only exposed view is its LinearLayout root,
 * so the binding carries nothing else. Inflation and bind follow the same path as the other
 * skeleton binding, with a null check and a cast as the only steps.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class FragmentCoursePageSkeletonVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCoursePageSkeletonVisitorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePageSkeletonVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePageSkeletonVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root. When attachToParent is true, the
    // root is added to a non-null parent afterwards.
    View root = inflater.inflate(R.layout.fragment_course_page_skeleton_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePageSkeletonVisitorBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check turns a null root into an
    // exception named after the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentCoursePageSkeletonVisitorBinding((LinearLayout) rootView);
  }
}
