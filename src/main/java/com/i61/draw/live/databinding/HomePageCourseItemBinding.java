/*
 * Binds home_page_course_item, rooted in a ShadowLayout, to nine named children: a LinearLayout,
 * seven TextViews and one FixAnimTextView. The two inflate methods create the tree and pass its
 * root to bind, which resolves the nine ids one after another. The binding is built only after all
 * nine are found, so code holding an instance can use any field without a null check. When a
 * lookup fails, the remaining ids are skipped and the error names the failing one.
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

import com.i61.draw.common.widget.FixAnimTextView;
import com.i61.draw.live.R;
import com.lihang.ShadowLayout;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageCourseItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ShadowLayout, so callers can use that class's methods on the root
   * without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvConnectAdvisor;

  @NonNull
  public final TextView tvCourseCountdown;

  @NonNull
  public final TextView tvHomePageCourseAppointmentInfo;

  @NonNull
  public final TextView tvHomePageCourseDate;

  /**
   * The only child typed as a FixAnimTextView. Bind's lookup for tv_home_page_course_goto infers
   * that class, so a view of another class under this id throws a ClassCastException in bind.
   */
  @NonNull
  public final FixAnimTextView tvHomePageCourseGoto;

  @NonNull
  public final TextView tvHomePageCourseName;

  @NonNull
  public final TextView tvHomePageCoursePrepare;

  @NonNull
  public final TextView tvSelfStudy;

  /**
   * Private, so instances come only from bind. The argument order here must match the order bind
   * passes them in: several adjacent parameters share the TextView type, and a swap would still
   * compile.
   */
  private HomePageCourseItemBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvConnectAdvisor,
      @NonNull TextView tvCourseCountdown, @NonNull TextView tvHomePageCourseAppointmentInfo,
      @NonNull TextView tvHomePageCourseDate, @NonNull FixAnimTextView tvHomePageCourseGoto,
      @NonNull TextView tvHomePageCourseName, @NonNull TextView tvHomePageCoursePrepare,
      @NonNull TextView tvSelfStudy) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvConnectAdvisor = tvConnectAdvisor;
    this.tvCourseCountdown = tvCourseCountdown;
    this.tvHomePageCourseAppointmentInfo = tvHomePageCourseAppointmentInfo;
    this.tvHomePageCourseDate = tvHomePageCourseDate;
    this.tvHomePageCourseGoto = tvHomePageCourseGoto;
    this.tvHomePageCourseName = tvHomePageCourseName;
    this.tvHomePageCoursePrepare = tvHomePageCoursePrepare;
    this.tvSelfStudy = tvSelfStudy;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the item is created detached and gets no
    // layout params from its root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // while still returning the ShadowLayout root.
    View root = inflater.inflate(R.layout.home_page_course_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCourseItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_advisor;
      TextView tvConnectAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectAdvisor == null) {
        break missingId;
      }

      id = R.id.tv_course_countdown;
      TextView tvCourseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCountdown == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_appointment_info;
      TextView tvHomePageCourseAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_date;
      TextView tvHomePageCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseDate == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported when several are absent. If both
      // tv_home_page_course_goto and tv_self_study are missing, only the goto id is named.
      id = R.id.tv_home_page_course_goto;
      FixAnimTextView tvHomePageCourseGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseGoto == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_name;
      TextView tvHomePageCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCourseName == null) {
        break missingId;
      }

      id = R.id.tv_home_page_course_prepare;
      TextView tvHomePageCoursePrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageCoursePrepare == null) {
        break missingId;
      }

      id = R.id.tv_self_study;
      TextView tvSelfStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfStudy == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups above, and each one has already
      // been checked for null.
      return new HomePageCourseItemBinding((ShadowLayout) rootView, linearLayout, tvConnectAdvisor,
          tvCourseCountdown, tvHomePageCourseAppointmentInfo, tvHomePageCourseDate,
          tvHomePageCourseGoto, tvHomePageCourseName, tvHomePageCoursePrepare, tvSelfStudy);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
