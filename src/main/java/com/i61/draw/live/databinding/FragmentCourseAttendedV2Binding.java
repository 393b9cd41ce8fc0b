/*
 * Holds typed references to the root of the fragment_course_attended_v2 layout and to twelve of
 * its child views, so callers can reach them without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each child by id in a fixed order and
 * stops at the first one that is absent. An instance is created only after every lookup has
 * succeeded, so none of its public fields is ever null. When attachToParent is false, the root
 * stays detached, and placing getRoot() into a hierarchy is left to the caller.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.ContentContainerView;
import com.i61.draw.live.R;

public final class FragmentCourseAttendedV2Binding implements ViewBinding {
  /**
   * This is the inflated layout's top view. bind casts it to CoordinatorLayout, so the layout's
   * root element must be one, or bind throws ClassCastException after all the children have been
   * found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentContainerView contentContainerView;

  @NonNull
  public final ConstraintLayout includeView;

  @NonNull
  public final ConstraintLayout lcHomeworkMyworkTab;

  @NonNull
  public final ConstraintLayout lcHomeworkPaintingTab;

  @NonNull
  public final ConstraintLayout lcHomeworkPortfolioTab;

  @NonNull
  public final LinearLayout llCourseTabMyWork;

  @NonNull
  public final LinearLayout llCourseTabPaintingEntrance;

  @NonNull
  public final LinearLayout llCourseTabWorksEntrance;

  @NonNull
  public final TextView tvCourseTabMyWork;

  @NonNull
  public final TextView tvCourseTabPaintingEntrance;

  @NonNull
  public final TextView tvCourseTabWorksEntrance;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has actually found.
   */
  private FragmentCourseAttendedV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentContainerView contentContainerView, @NonNull ConstraintLayout includeView,
      @NonNull ConstraintLayout lcHomeworkMyworkTab,
      @NonNull ConstraintLayout lcHomeworkPaintingTab,
      @NonNull ConstraintLayout lcHomeworkPortfolioTab, @NonNull LinearLayout llCourseTabMyWork,
      @NonNull LinearLayout llCourseTabPaintingEntrance,
      @NonNull LinearLayout llCourseTabWorksEntrance, @NonNull TextView tvCourseTabMyWork,
      @NonNull TextView tvCourseTabPaintingEntrance, @NonNull TextView tvCourseTabWorksEntrance,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.contentContainerView = contentContainerView;
    this.includeView = includeView;
    this.lcHomeworkMyworkTab = lcHomeworkMyworkTab;
    this.lcHomeworkPaintingTab = lcHomeworkPaintingTab;
    this.lcHomeworkPortfolioTab = lcHomeworkPortfolioTab;
    this.llCourseTabMyWork = llCourseTabMyWork;
    this.llCourseTabPaintingEntrance = llCourseTabPaintingEntrance;
    this.llCourseTabWorksEntrance = llCourseTabWorksEntrance;
    this.tvCourseTabMyWork = tvCourseTabMyWork;
    this.tvCourseTabPaintingEntrance = tvCourseTabPaintingEntrance;
    this.tvCourseTabWorksEntrance = tvCourseTabWorksEntrance;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseAttendedV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseAttendedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. A given parent only supplies layout params for the
    // root, and attaching is done separately below, so bind always receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_course_attended_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseAttendedV2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each id is assigned before its lookup, so when the block is left early, id holds the first
    // view that was not found, and the later views are never looked up. For example, if
    // include_view is absent, contentContainerView is found, id becomes R.id.include_view, and the
    // break skips the remaining ten lookups.
    missingId: {
      id = R.id.contentContainerView;
      // findChildViewById returns null when nothing under rootView carries the id, and that null
      // is the case each check below tests for.
      ContentContainerView contentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerView == null) {
        break missingId;
      }

      id = R.id.include_view;
      ConstraintLayout includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }

      id = R.id.lc_homework_mywork_tab;
      ConstraintLayout lcHomeworkMyworkTab = ViewBindings.findChildViewById(rootView, id);
      if (lcHomeworkMyworkTab == null) {
        break missingId;
      }

      id = R.id.lc_homework_painting_tab;
      ConstraintLayout lcHomeworkPaintingTab = ViewBindings.findChildViewById(rootView, id);
      if (lcHomeworkPaintingTab == null) {
        break missingId;
      }

      id = R.id.lc_homework_portfolio_tab;
      ConstraintLayout lcHomeworkPortfolioTab = ViewBindings.findChildViewById(rootView, id);
      if (lcHomeworkPortfolioTab == null) {
        break missingId;
      }

      id = R.id.ll_course_tab_my_work;
      LinearLayout llCourseTabMyWork = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTabMyWork == null) {
        break missingId;
      }

      id = R.id.ll_course_tab_painting_entrance;
      LinearLayout llCourseTabPaintingEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTabPaintingEntrance == null) {
        break missingId;
      }

      id = R.id.ll_course_tab_works_entrance;
      LinearLayout llCourseTabWorksEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTabWorksEntrance == null) {
        break missingId;
      }

      id = R.id.tv_course_tab_my_work;
      TextView tvCourseTabMyWork = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTabMyWork == null) {
        break missingId;
      }

      id = R.id.tv_course_tab_painting_entrance;
      TextView tvCourseTabPaintingEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTabPaintingEntrance == null) {
        break missingId;
      }

      id = R.id.tv_course_tab_works_entrance;
      TextView tvCourseTabWorksEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTabWorksEntrance == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast happens here, after the
      // children have been checked.
      return new FragmentCourseAttendedV2Binding((CoordinatorLayout) rootView, contentContainerView,
          includeView, lcHomeworkMyworkTab, lcHomeworkPaintingTab, lcHomeworkPortfolioTab,
          llCourseTabMyWork, llCourseTabPaintingEntrance, llCourseTabWorksEntrance,
          tvCourseTabMyWork, tvCourseTabPaintingEntrance, tvCourseTabWorksEntrance, viewRecycler);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/include_view, so the message shows the layout id and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause. A layout that lacks any
    // listed id fails here at bind time and not on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
