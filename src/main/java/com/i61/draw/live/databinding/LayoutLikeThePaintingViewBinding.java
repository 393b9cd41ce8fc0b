/*
 * Binds the layout_like_the_painting_view layout, rooted in a RelativeLayout, to four ImageViews,
 * ten TextViews and rlArtwork. rlArtwork is not searched for like the others: it is taken from the
 * root itself, so it and getRoot return the same object. bind checks the children in a fixed order
 * and builds the object only when every one is present; the first missing one ends the lookup with
 * a NullPointerException naming its id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutLikeThePaintingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvPaint;

  @NonNull
  public final ImageView imvQrcode;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlArtwork;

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

  /**
   * Receives the root twice, as rootView and as rlArtwork, and keeps both references; the other
   * fourteen arguments have already been checked for null by bind.
   */
  private LayoutLikeThePaintingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvAvatar, @NonNull ImageView imvBackground, @NonNull ImageView imvPaint,
      @NonNull ImageView imvQrcode, @NonNull RelativeLayout rlArtwork,
      @NonNull TextView tvwAttendClassLength, @NonNull TextView tvwHomeworkName,
      @NonNull TextView tvwPaintFiveClass, @NonNull TextView tvwPaintFourthClass,
      @NonNull TextView tvwPaintSort, @NonNull TextView tvwSectionNumber,
      @NonNull TextView tvwSubmitPaintCount, @NonNull TextView tvwTrophyCount,
      @NonNull TextView tvwUseTime, @NonNull TextView tvwUserName) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.imvBackground = imvBackground;
    this.imvPaint = imvPaint;
    this.imvQrcode = imvQrcode;
    this.rlArtwork = rlArtwork;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeThePaintingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and attaches with addView only on request, so attachToParent
   * true needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutLikeThePaintingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_like_the_painting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeThePaintingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      // Taken from the root rather than found with findChildViewById, which looks only among the
      // root's descendants; so this step has no null check and cannot lead to the error path. It
      // throws ClassCastException before any text view is searched if the root is not a
      // RelativeLayout.
      RelativeLayout rlArtwork = (RelativeLayout) rootView;

      id = R.id.tvw_attend_class_length;
      // As with every lookup here, a view with this id of a class other than TextView throws
      // ClassCastException at this assignment instead of being reported as missing.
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

      // The root is cast a second time here; it cannot fail, because the same cast already
      // succeeded when rlArtwork was set.
      return new LayoutLikeThePaintingViewBinding((RelativeLayout) rootView, imvAvatar, imvBackground,
          imvPaint, imvQrcode, rlArtwork, tvwAttendClassLength, tvwHomeworkName, tvwPaintFiveClass,
          tvwPaintFourthClass, tvwPaintSort, tvwSectionNumber, tvwSubmitPaintCount, tvwTrophyCount,
          tvwUseTime, tvwUserName);
    }
    // If tvw_paint_sort and tvw_user_name are both absent, the lookup stops at tvw_paint_sort, so
    // the message names that id and tvw_user_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
