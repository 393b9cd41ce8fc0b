/*
 * Binds home_page_course_empty, a layout rooted in a ShadowLayout, to one LinearLayout and three
 * TextViews found inside it. inflate creates the view tree and forwards its root to bind. Bind
 * checks the four ids in declaration order and constructs the binding only when all are found.
 * Otherwise it raises a NullPointerException carrying the resource name of the first missing id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.lihang.ShadowLayout;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageCourseEmptyBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout because bind casts the root to that class; a layout whose root is some
   * other view fails in bind with a ClassCastException.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Stored as a LinearLayout because the generic lookup in bind infers that type. A view of
   * another class under cl_refresh_course_list fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clRefreshCourseList;

  @NonNull
  public final TextView tvHomePageCourseHint;

  @NonNull
  public final TextView tvHomePageCourseHistory;

  @NonNull
  public final TextView tvHomePageCourseSelect;

  private HomePageCourseEmptyBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout clRefreshCourseList, @NonNull TextView tvHomePageCourseHint,
      @NonNull TextView tvHomePageCourseHistory, @NonNull TextView tvHomePageCourseSelect) {
    this.rootView = rootView;
    this.clRefreshCourseList = clRefreshCourseList;
    this.tvHomePageCourseHint = tvHomePageCourseHint;
    this.tvHomePageCourseHistory = tvHomePageCourseHistory;
    this.tvHomePageCourseSelect = tvHomePageCourseSelect;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_course_empty, parent, false);
    // Adding the root here, instead of letting the inflater attach it, keeps root pointing at the
    // inflated ShadowLayout so bind receives it rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCourseEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_refresh_course_list;
      LinearLayout clRefreshCourseList = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshCourseList == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_hint;
      TextView tvHomePageCourseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseHint == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_history;
      TextView tvHomePageCourseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseHistory == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_select;
      TextView tvHomePageCourseSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseSelect == null) {
        break missingId;
      }

      // Every lookup above succeeded at this point, so all four child fields are non-null,
      // matching their @NonNull annotations.
      return new HomePageCourseEmptyBinding((ShadowLayout) rootView, clRefreshCourseList,
          tvHomePageCourseHint, tvHomePageCourseHistory, tvHomePageCourseSelect);
    }
    // For example, if cl_refresh_course_list and tv_home_page_course_hint are present but
    // tv_home_page_course_history is absent, id still holds the history id when the break runs.
    // That is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
