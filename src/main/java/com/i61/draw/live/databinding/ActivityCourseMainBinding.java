/*
 * Binds the course main layout with view binding: three view stubs, a fragment container and a
 * bottom tab bar. inflate inflates detached, optionally adds the view to the parent and delegates
 * to bind. bind looks up the five required ids in order and builds the binding only if all are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.i61.draw.live.R;

public final class ActivityCourseMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ViewStub references point at the stubs themselves. After a stub is inflated it is removed from
   * the hierarchy and replaced by its layout, so this field no longer refers to a view on screen.
   */
  @NonNull
  public final ViewStub bottomFloatViewStub;

  @NonNull
  public final ViewStub bottomFloatViewStubChangePw;

  @NonNull
  public final ViewStub bottomGuideFollowFloatViewStub;

  /**
   * FrameLayout found by R.id.container, typically used as a host for swapped content.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Tab bar from the FlycoTabLayout library, resolved by its id like the other views.
   */
  @NonNull
  public final CommonTabLayout tabMain;

  private ActivityCourseMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub bottomFloatViewStub, @NonNull ViewStub bottomFloatViewStubChangePw,
      @NonNull ViewStub bottomGuideFollowFloatViewStub, @NonNull FrameLayout container,
      @NonNull CommonTabLayout tabMain) {
    this.rootView = rootView;
    this.bottomFloatViewStub = bottomFloatViewStub;
    this.bottomFloatViewStubChangePw = bottomFloatViewStubChangePw;
    this.bottomGuideFollowFloatViewStub = bottomGuideFollowFloatViewStub;
    this.container = container;
    this.tabMain = tabMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root; a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_course_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the exception below names whichever view was
    // absent.
    missingId: {
      id = R.id.bottom_float_view_stub;
      ViewStub bottomFloatViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloatViewStub == null) {
        break missingId;
      }

      id = R.id.bottom_float_view_stub_change_pw;
      ViewStub bottomFloatViewStubChangePw = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloatViewStubChangePw == null) {
        break missingId;
      }

      id = R.id.bottom_guide_follow_float_view_stub;
      ViewStub bottomGuideFollowFloatViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideFollowFloatViewStub == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_main;
      CommonTabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to RelativeLayout.
      return new ActivityCourseMainBinding((RelativeLayout) rootView, bottomFloatViewStub,
          bottomFloatViewStubChangePw, bottomGuideFollowFloatViewStub, container, tabMain);
    }
    // getResourceName turns the numeric id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
