/*
 * Inflates or wraps the course item view tree and exposes ten of its children as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads funnel into bind. Bind finds
 * each child by resource ID in a fixed order and stops at the first absent one, reporting its
 * resource name in a NullPointerException. After construction the object holds plain references
 * and does no further lookups.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView2;

public final class StudyCenterCourseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bg;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivEvaluate;

  @NonNull
  public final TextView opLeft;

  @NonNull
  public final TextView opRight;

  @NonNull
  public final RoundImageView2 poster;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final ConstraintLayout viewEvaluate;

  private StudyCenterCourseItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bg, @NonNull TextView courseName, @NonNull TextView date,
      @NonNull ImageView ivEvaluate, @NonNull TextView opLeft, @NonNull TextView opRight,
      @NonNull RoundImageView2 poster, @NonNull TextView teacherName, @NonNull TextView tvEvaluate,
      @NonNull ConstraintLayout viewEvaluate) {
    this.rootView = rootView;
    this.bg = bg;
    this.courseName = courseName;
    this.date = date;
    this.ivEvaluate = ivEvaluate;
    this.opLeft = opLeft;
    this.opRight = opRight;
    this.poster = poster;
    this.teacherName = teacherName;
    this.tvEvaluate = tvEvaluate;
    this.viewEvaluate = viewEvaluate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent only supplies
    // layout params, and the returned view stays the item root rather than the parent, which bind
    // needs in order to find the children under it.
    View root = inflater.inflate(R.layout.study_center_course_item_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterCourseItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Id is set before every lookup, and a null result breaks out of this labeled block, skipping
    // the constructor. Reaching the code after the block therefore always means a required child
    // was missing, and id still holds its ID.
    missingId: {
      id = R.id.bg;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException instead of breaking out.
      CardView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_evaluate;
      ImageView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      id = R.id.op_left;
      TextView opLeft = ViewBindings.findChildViewById(rootView, id);
      if (opLeft == null) {
        break missingId;
      }

      id = R.id.op_right;
      TextView opRight = ViewBindings.findChildViewById(rootView, id);
      if (opRight == null) {
        break missingId;
      }

      id = R.id.poster;
      RoundImageView2 poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.view_evaluate;
      ConstraintLayout viewEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluate == null) {
        break missingId;
      }

      return new StudyCenterCourseItemLayoutBinding((ConstraintLayout) rootView, bg, courseName,
          date, ivEvaluate, opLeft, opRight, poster, teacherName, tvEvaluate, viewEvaluate);
    }
    // Turns the numeric ID into a package-qualified name; for example, a missing poster reports a
    // name ending in id/poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
