/*
 * Wraps a view tree built from R.layout.activity_review_detail_v2 and exposes its required
 * children as final fields, each typed as the layout declares it. inflate builds the tree and
 * delegates to bind, and bind can also be called directly on a tree that already exists. bind
 * checks each id in turn and gives up at the first one that is absent, naming it in a
 * NullPointerException. A returned object therefore always has every field set. The view_title
 * entry is wrapped in ViewCommonTitleBinding, and that binding is stored in place of the raw view.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityReviewDetailV2Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that type, so a root of any other
   * class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fltIntroductionContainer;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvCancel;

  @NonNull
  public final ImageView imvConfirm;

  @NonNull
  public final ImageView imvPaint;

  @NonNull
  public final ImageView imvQrcode;

  @NonNull
  public final RelativeLayout rlArtwork;

  @NonNull
  public final RelativeLayout rlChooseFrame;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvwAttendClassLength;

  @NonNull
  public final TextView tvwHomeworkName;

  @NonNull
  public final TextView tvwPaintFiveClass;

  @NonNull
  public final TextView tvwPaintFourthClass;

  @NonNull
  public final TextView tvwPaintSort;

  @NonNull
  public final TextView tvwSectionNumber;

  @NonNull
  public final TextView tvwSubmitPaintCount;

  @NonNull
  public final TextView tvwTrophyCount;

  @NonNull
  public final TextView tvwUseTime;

  @NonNull
  public final TextView tvwUserName;

  @NonNull
  public final TextView upToLimitTips;

  /**
   * Stores the nested binding, not the view_title view, so the title's inner views are reached
   * through this object.
   */
  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  /**
   * Only bind calls this, after every argument has passed its null check. The order of arguments
   * must line up with the call at the end of bind.
   */
  private ActivityReviewDetailV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fltIntroductionContainer, @NonNull ImageView imvAvatar,
      @NonNull ImageView imvBackground, @NonNull ImageView imvCancel, @NonNull ImageView imvConfirm,
      @NonNull ImageView imvPaint, @NonNull ImageView imvQrcode, @NonNull RelativeLayout rlArtwork,
      @NonNull RelativeLayout rlChooseFrame, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvwAttendClassLength,
      @NonNull TextView tvwHomeworkName, @NonNull TextView tvwPaintFiveClass,
      @NonNull TextView tvwPaintFourthClass, @NonNull TextView tvwPaintSort,
      @NonNull TextView tvwSectionNumber, @NonNull TextView tvwSubmitPaintCount,
      @NonNull TextView tvwTrophyCount, @NonNull TextView tvwUseTime, @NonNull TextView tvwUserName,
      @NonNull TextView upToLimitTips, @NonNull ViewCommonTitleBinding viewTitle) {
    this.rootView = rootView;
    this.fltIntroductionContainer = fltIntroductionContainer;
    this.imvAvatar = imvAvatar;
    this.imvBackground = imvBackground;
    this.imvCancel = imvCancel;
    this.imvConfirm = imvConfirm;
    this.imvPaint = imvPaint;
    this.imvQrcode = imvQrcode;
    this.rlArtwork = rlArtwork;
    this.rlChooseFrame = rlChooseFrame;
    this.rlConfirm = rlConfirm;
    this.rlTab = rlTab;
    this.tvwAttendClassLength = tvwAttendClassLength;
    this.tvwHomeworkName = tvwHomeworkName;
    this.tvwPaintFiveClass = tvwPaintFiveClass;
    this.tvwPaintFourthClass = tvwPaintFourthClass;
    this.tvwPaintSort = tvwPaintSort;
    this.tvwSectionNumber = tvwSectionNumber;
    this.tvwSubmitPaintCount = tvwSubmitPaintCount;
    this.tvwTrophyCount = tvwTrophyCount;
    this.tvwUseTime = tvwUseTime;
    this.tvwUserName = tvwUserName;
    this.upToLimitTips = upToLimitTips;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the root passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityReviewDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityReviewDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false so that the inflater returns the new root and not the
    // parent. The parent is still given so that the root's layout params fit it.
    View root = inflater.inflate(R.layout.activity_review_detail_v2, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a failing bind leaves the root already added to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched for among the children of rootView by ViewBindings.findChildViewById, and
   * the root itself is not matched.
   */
  @NonNull
  public static ActivityReviewDetailV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every step stores its id before the lookup, so a break leaves id holding the failing one.
    // For example, if rl_confirm is missing, the ten lookups before it succeed, the message names
    // rl_confirm, and the ids after it go unchecked.
    missingId: {
      id = R.id.flt_introduction_container;
      FrameLayout fltIntroductionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fltIntroductionContainer == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      ImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imv_background;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.imv_cancel;
      ImageView imvCancel = ViewBindings.findChildViewById(rootView, id);
      if (imvCancel == null) {
        break missingId;
      }

      id = R.id.imv_confirm;
      ImageView imvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imvConfirm == null) {
        break missingId;
      }

      id = R.id.imv_paint;
      ImageView imvPaint = ViewBindings.findChildViewById(rootView, id);
      if (imvPaint == null) {
        break missingId;
      }

      id = R.id.imv_qrcode;
      ImageView imvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imvQrcode == null) {
        break missingId;
      }

      id = R.id.rl_artwork;
      RelativeLayout rlArtwork = ViewBindings.findChildViewById(rootView, id);
      if (rlArtwork == null) {
        break missingId;
      }

      id = R.id.rl_choose_frame;
      RelativeLayout rlChooseFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseFrame == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tvw_attend_class_length;
      TextView tvwAttendClassLength = ViewBindings.findChildViewById(rootView, id);
      if (tvwAttendClassLength == null) {
        break missingId;
      }

      id = R.id.tvw_homework_name;
      TextView tvwHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvwHomeworkName == null) {
        break missingId;
      }

      id = R.id.tvw_paint_five_class;
      TextView tvwPaintFiveClass = ViewBindings.findChildViewById(rootView, id);
      if (tvwPaintFiveClass == null) {
        break missingId;
      }

      id = R.id.tvw_paint_fourth_class;
      TextView tvwPaintFourthClass = ViewBindings.findChildViewById(rootView, id);
      if (tvwPaintFourthClass == null) {
        break missingId;
      }

      id = R.id.tvw_paint_sort;
      TextView tvwPaintSort = ViewBindings.findChildViewById(rootView, id);
      if (tvwPaintSort == null) {
        break missingId;
      }

      id = R.id.tvw_section_number;
      TextView tvwSectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvwSectionNumber == null) {
        break missingId;
      }

      id = R.id.tvw_submit_paint_count;
      TextView tvwSubmitPaintCount = ViewBindings.findChildViewById(rootView, id);
      if (tvwSubmitPaintCount == null) {
        break missingId;
      }

      id = R.id.tvw_trophy_count;
      TextView tvwTrophyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvwTrophyCount == null) {
        break missingId;
      }

      id = R.id.tvw_use_time;
      TextView tvwUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwUseTime == null) {
        break missingId;
      }

      id = R.id.tvw_user_name;
      TextView tvwUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvwUserName == null) {
        break missingId;
      }

      id = R.id.up_to_limit_tips;
      TextView upToLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (upToLimitTips == null) {
        break missingId;
      }

      // The last lookup in the order. The view is found as a plain View and then passed to
      // ViewCommonTitleBinding.bind, whose result goes into the constructor.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

      // Reached only when all 23 lookups found a view. The root is cast to RelativeLayout here
      // without a type check.
      return new ActivityReviewDetailV2Binding((RelativeLayout) rootView,
          fltIntroductionContainer, imvAvatar, imvBackground, imvCancel, imvConfirm, imvPaint,
          imvQrcode, rlArtwork, rlChooseFrame, rlConfirm, rlTab, tvwAttendClassLength,
          tvwHomeworkName, tvwPaintFiveClass, tvwPaintFourthClass, tvwPaintSort, tvwSectionNumber,
          tvwSubmitPaintCount, tvwTrophyCount, tvwUseTime, tvwUserName, upToLimitTips,
          binding_viewTitle);
    }
    // Converts the saved int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The only failure path, so callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
