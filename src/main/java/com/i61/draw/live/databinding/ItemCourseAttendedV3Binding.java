/*
 * Binds the item_course_attended_v3 layout, exposing nine views under a ConstraintLayout root.
 * These are the course cover, name, type and begin-time views, an arrow, homework-related images,
 * a homework TextView, and an inner course_item ConstraintLayout. The inflate overloads inflate
 * without attaching, optionally add the root to parent, and call bind. bind resolves the nine ids
 * one by one in declaration order and constructs the binding only when all are found, so every
 * public field is non-null and fixed for the binding's lifetime.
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
import com.i61.module.base.widget.RoundImageView2;

public final class ItemCourseAttendedV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFuncHomework;

  /**
   * An inner ConstraintLayout looked up by id; it is a different view from rootView, which only
   * getRoot exposes.
   */
  @NonNull
  public final ConstraintLayout courseItem;

  @NonNull
  public final ImageView imvArrow;

  /**
   * Typed as RoundImageView2 from com.i61.module.base.widget. The view at this id must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView2 imvCourseCover;

  @NonNull
  public final ImageView ivHomeworkSummitHand;

  @NonNull
  public final ImageView ivTipsHomeworkCommit;

  @NonNull
  public final TextView tvBegintime;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  private ItemCourseAttendedV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFuncHomework, @NonNull ConstraintLayout courseItem,
      @NonNull ImageView imvArrow, @NonNull RoundImageView2 imvCourseCover,
      @NonNull ImageView ivHomeworkSummitHand, @NonNull ImageView ivTipsHomeworkCommit,
      @NonNull TextView tvBegintime, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseType) {
    this.rootView = rootView;
    this.btnFuncHomework = btnFuncHomework;
    this.courseItem = courseItem;
    this.imvArrow = imvArrow;
    this.imvCourseCover = imvCourseCover;
    this.ivHomeworkSummitHand = ivHomeworkSummitHand;
    this.ivTipsHomeworkCommit = ivTipsHomeworkCommit;
    this.tvBegintime = tvBegintime;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseAttendedV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseAttendedV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item's own root, which is what bind needs;
    // attaching to parent is a separate, explicit step.
    View root = inflater.inflate(R.layout.item_course_attended_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseAttendedV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. Across the nine steps, if the first eight succeed
      // and tv_courseType is missing, id is R.id.tv_courseType at the break, and that name appears
      // in the exception.
      id = R.id.btn_func_homework;
      TextView btnFuncHomework = ViewBindings.findChildViewById(rootView, id);
      if (btnFuncHomework == null) {
        break missingId;
      }

      id = R.id.course_item;
      ConstraintLayout courseItem = ViewBindings.findChildViewById(rootView, id);
      if (courseItem == null) {
        break missingId;
      }

      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imv_course_cover;
      RoundImageView2 imvCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (imvCourseCover == null) {
        break missingId;
      }

      id = R.id.iv_homework_summit_hand;
      ImageView ivHomeworkSummitHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeworkSummitHand == null) {
        break missingId;
      }

      id = R.id.iv_tips_homework_commit;
      ImageView ivTipsHomeworkCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsHomeworkCommit == null) {
        break missingId;
      }

      id = R.id.tv_begintime;
      TextView tvBegintime = ViewBindings.findChildViewById(rootView, id);
      if (tvBegintime == null) {
        break missingId;
      }

      id = R.id.tv_courseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_courseType;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      return new ItemCourseAttendedV3Binding((ConstraintLayout) rootView, btnFuncHomework,
          courseItem, imvArrow, imvCourseCover, ivHomeworkSummitHand, ivTipsHomeworkCommit,
          tvBegintime, tvCourseName, tvCourseType);
    }
    // Reachable only via break missingId, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
