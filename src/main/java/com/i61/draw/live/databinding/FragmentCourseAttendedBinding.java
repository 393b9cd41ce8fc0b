/*
 * Binds a course-attended fragment layout: a LinearLayout root containing one ContentContainerView
 * with id contentContainerView. inflate inflates the layout and delegates to bind. bind returns
 * the binding only if that view exists under the root, and otherwise throws a NullPointerException
 * with its resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.ContentContainerView;
import com.i61.draw.live.R;

public final class FragmentCourseAttendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child reference; bind guarantees it is non-null, and a view with this id of another
   * type fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ContentContainerView contentContainerView;

  private FragmentCourseAttendedBinding(@NonNull LinearLayout rootView,
      @NonNull ContentContainerView contentContainerView) {
    this.rootView = rootView;
    this.contentContainerView = contentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseAttendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseAttendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives suitable layout params; addView then attaches only when
    // asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_course_attended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseAttendedBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.contentContainerView;
      ContentContainerView contentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerView == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other type throws ClassCastException
      // here.
      return new FragmentCourseAttendedBinding((LinearLayout) rootView, contentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
