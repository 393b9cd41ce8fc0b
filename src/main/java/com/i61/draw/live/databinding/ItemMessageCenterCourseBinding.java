/*
 * Wraps one inflated item_message_center_course layout and keeps its thirteen child views in final
 * fields, so callers can fill them without looking them up again. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind is the one place that finds
 * each child by id and calls the private constructor. If any child is absent, bind throws a
 * NullPointerException naming it, so every instance has all its fields set.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;

public final class ItemMessageCenterCourseBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout. getRoot returns it, so the
   * layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgAva;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final TextView imgNew;

  @NonNull
  public final ConstraintLayout rootDetail;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCourseBg;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before passing it here.
   */
  private ItemMessageCenterCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgAva, @NonNull ImageView imgCourse, @NonNull TextView imgNew,
      @NonNull ConstraintLayout rootDetail, @NonNull TextView tvCheckDetail,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseTime, @NonNull TextView tvCourseType,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewCourseBg) {
    this.rootView = rootView;
    this.imgAva = imgAva;
    this.imgCourse = imgCourse;
    this.imgNew = imgNew;
    this.rootDetail = rootDetail;
    this.tvCheckDetail = tvCheckDetail;
    this.tvCourseName = tvCourseName;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseType = tvCourseType;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewCourseBg = viewCourseBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. That way inflate returns the inflated
    // root, which bind needs, rather than parent, while parent still supplies the root's layout
    // params. The root is attached by hand just below.
    View root = inflater.inflate(R.layout.item_message_center_course, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterCourseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the labeled block it still holds the id of
    // the view that was not found.
    int id;
    // A break skips the constructor and falls through to the error path. Lookups run in the order
    // shown and stop at the first null, so only one missing id is ever reported.
    missingId: {
      id = R.id.img_ava;
      RoundImageView imgAva = ViewBindings.findChildViewById(rootView, id);
      if (imgAva == null) {
        break missingId;
      }

      id = R.id.img_course;
      ImageView imgCourse = ViewBindings.findChildViewById(rootView, id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.img_new;
      TextView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.root_detail;
      ConstraintLayout rootDetail = ViewBindings.findChildViewById(rootView, id);
      if (rootDetail == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_course_bg;
      View viewCourseBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child has been found.
      return new ItemMessageCenterCourseBinding((ConstraintLayout) rootView, imgAva, imgCourse,
          imgNew, rootDetail, tvCheckDetail, tvCourseName, tvCourseTime, tvCourseType, tvDesc,
          tvName, tvTime, tvTitle, viewCourseBg);
    }
    // Example: if tv_course_name is absent, id still equals R.id.tv_course_name. getResourceName
    // turns it into its full package:type/entry name, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
