/*
 * Binds home_page_course_layout, a LinearLayout root holding a RecyclerView and a CustomViewStub,
 * to typed references. inflate builds the tree and hands its root to bind. Bind finds
 * rv_home_page_course_list first and vb_home_page_course_stub second, then constructs the binding.
 * If either is missing, it throws and names whichever of the two was found missing first.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.live.R;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomePageCourseList;

  /**
   * Bound directly as a CustomViewStub. Bind requires a view of this class to be present under
   * vb_home_page_course_stub when it runs; otherwise the binding is not created.
   */
  @NonNull
  public final CustomViewStub vbHomePageCourseStub;

  private HomePageCourseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomePageCourseList, @NonNull CustomViewStub vbHomePageCourseStub) {
    this.rootView = rootView;
    this.rvHomePageCourseList = rvHomePageCourseList;
    this.vbHomePageCourseStub = vbHomePageCourseStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_course_layout, parent, false);
    // Attaching only after inflate returns keeps root as the LinearLayout itself rather than the
    // parent, which bind needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCourseLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_home_page_course_list;
      RecyclerView rvHomePageCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePageCourseList == null) {
        break missingId;
      }

      id = R.id.vb_home_page_course_stub;
      CustomViewStub vbHomePageCourseStub = ViewBindings.findChildViewById(rootView, id);
      if (vbHomePageCourseStub == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, the cast throws a ClassCastException; this happens only
      // after both children were found.
      return new HomePageCourseLayoutBinding((LinearLayout) rootView, rvHomePageCourseList,
          vbHomePageCourseStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
