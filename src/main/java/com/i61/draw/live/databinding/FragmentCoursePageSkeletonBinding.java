/*
 * Wraps the root of fragment_course_page_skeleton, a LinearLayout with no child views exposed by
 * id, so the binding gives access only to the root. Both inflate overloads end in bind, which
 * checks for null and casts.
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

public final class FragmentCoursePageSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCoursePageSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind receives the layout's own root; attaching happens
    // below only if requested.
    View root = inflater.inflate(R.layout.fragment_course_page_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePageSkeletonBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected here with an
    // exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new FragmentCoursePageSkeletonBinding((LinearLayout) rootView);
  }
}
