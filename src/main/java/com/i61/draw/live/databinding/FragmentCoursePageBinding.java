/*
 * Binds the fragment_course_page layout: a FrameLayout root plus fourteen child views, among them
 * a refreshable list, message and suggestion entries, floating icons, a GIF view and a stub. Both
 * inflate overloads end in bind, which resolves every child by id in declaration order and throws
 * on the first one missing. Construction happens only after all the lookups succeed, so each
 * public field is non-null for the life of the binding. Each child must also be of a type
 * assignable to its field, or bind fails with a cast error instead.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.common.widget.RedPackageIcon;
import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCoursePageBinding implements ViewBinding {
  /**
   * bind casts this to FrameLayout, so the layout's root element must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout flCoursePageMessage;

  @NonNull
  public final LinearLayout floatIconLayout;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView ivwFloatPop;

  @NonNull
  public final LinearLayout llCoursePageMessage;

  @NonNull
  public final LinearLayout llCoursePageSuggest;

  @NonNull
  public final ImageView parentSchoolIcon;

  @NonNull
  public final RedPackageIcon redPackageIcon;

  @NonNull
  public final RecyclerView rvCoursePageList;

  @NonNull
  public final SmartRefreshLayout srlCoursePageRefresh;

  @NonNull
  public final TextView tvCoursePageMessageUnread;

  @NonNull
  public final CustomViewStub vbCourseErrorInflate;

  @NonNull
  public final LinearLayout vipTitleMotionLayout;

  /**
   * Reachable only through bind, which supplies a found view for each of the fourteen children.
   */
  private FragmentCoursePageBinding(@NonNull FrameLayout rootView, @NonNull TextView appName,
      @NonNull FrameLayout flCoursePageMessage, @NonNull LinearLayout floatIconLayout,
      @NonNull GifImageView gifView, @NonNull ImageView ivwFloatPop,
      @NonNull LinearLayout llCoursePageMessage, @NonNull LinearLayout llCoursePageSuggest,
      @NonNull ImageView parentSchoolIcon, @NonNull RedPackageIcon redPackageIcon,
      @NonNull RecyclerView rvCoursePageList, @NonNull SmartRefreshLayout srlCoursePageRefresh,
      @NonNull TextView tvCoursePageMessageUnread, @NonNull CustomViewStub vbCourseErrorInflate,
      @NonNull LinearLayout vipTitleMotionLayout) {
    this.rootView = rootView;
    this.appName = appName;
    this.flCoursePageMessage = flCoursePageMessage;
    this.floatIconLayout = floatIconLayout;
    this.gifView = gifView;
    this.ivwFloatPop = ivwFloatPop;
    this.llCoursePageMessage = llCoursePageMessage;
    this.llCoursePageSuggest = llCoursePageSuggest;
    this.parentSchoolIcon = parentSchoolIcon;
    this.redPackageIcon = redPackageIcon;
    this.rvCoursePageList = rvCoursePageList;
    this.srlCoursePageRefresh = srlCoursePageRefresh;
    this.tvCoursePageMessageUnread = tvCoursePageMessageUnread;
    this.vbCourseErrorInflate = vbCourseErrorInflate;
    this.vipTitleMotionLayout = vipTitleMotionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so inflate returns the layout's own root and
    // not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_course_page, parent, false);
    if (attachToParent) {
      // This branch requires parent to be non-null; a null parent with a true flag throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // id is updated before every lookup, so on an early exit it holds the first missing id in the
    // order below. If only gif_view were absent, the first three lookups would pass, id would stay
    // R.id.gifView, and the remaining ten lookups would be skipped.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.fl_course_page_message;
      FrameLayout flCoursePageMessage = ViewBindings.findChildViewById(rootView, id);
      if (flCoursePageMessage == null) {
        break missingId;
      }

      id = R.id.float_icon_layout;
      LinearLayout floatIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatIconLayout == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.ivw_float_pop;
      ImageView ivwFloatPop = ViewBindings.findChildViewById(rootView, id);
      if (ivwFloatPop == null) {
        break missingId;
      }

      id = R.id.ll_course_page_message;
      LinearLayout llCoursePageMessage = ViewBindings.findChildViewById(rootView, id);
      if (llCoursePageMessage == null) {
        break missingId;
      }

      id = R.id.ll_course_page_suggest;
      LinearLayout llCoursePageSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llCoursePageSuggest == null) {
        break missingId;
      }

      id = R.id.parent_school_icon;
      ImageView parentSchoolIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentSchoolIcon == null) {
        break missingId;
      }

      // The generic result of findChildViewById is assigned to RedPackageIcon, so a view of
      // another type under red_package_icon throws ClassCastException here instead of producing
      // null.
      id = R.id.red_package_icon;
      RedPackageIcon redPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIcon == null) {
        break missingId;
      }

      id = R.id.rv_course_page_list;
      RecyclerView rvCoursePageList = ViewBindings.findChildViewById(rootView, id);
      if (rvCoursePageList == null) {
        break missingId;
      }

      id = R.id.srl_course_page_refresh;
      SmartRefreshLayout srlCoursePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlCoursePageRefresh == null) {
        break missingId;
      }

      id = R.id.tv_course_page_message_unread;
      TextView tvCoursePageMessageUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePageMessageUnread == null) {
        break missingId;
      }

      id = R.id.vb_course_error_inflate;
      CustomViewStub vbCourseErrorInflate = ViewBindings.findChildViewById(rootView, id);
      if (vbCourseErrorInflate == null) {
        break missingId;
      }

      id = R.id.vip_title_motion_layout;
      LinearLayout vipTitleMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleMotionLayout == null) {
        break missingId;
      }

      // Runs only after all fourteen checks have passed; the root is cast to FrameLayout only at
      // this point.
      return new FragmentCoursePageBinding((FrameLayout) rootView, appName, flCoursePageMessage,
          floatIconLayout, gifView, ivwFloatPop, llCoursePageMessage, llCoursePageSuggest,
          parentSchoolIcon, redPackageIcon, rvCoursePageList, srlCoursePageRefresh,
          tvCoursePageMessageUnread, vbCourseErrorInflate, vipTitleMotionLayout);
    }
    // Converts the id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so any layout change that drops one of these ids shows up as soon as
    // bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
