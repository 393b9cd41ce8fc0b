/*
 * Binds a RelativeLayout root to fifteen view references: four image views, ten text views and
 * rlArtwork. rlArtwork is the root itself, not a child. The inflate overloads create the layout
 * and pass its root to bind. bind looks up fourteen children in a fixed order and stops at the
 * first one it cannot find, naming that view in a NullPointerException. The constructor only
 * stores references, so each field points into the one view tree returned by getRoot(), and every
 * instance that bind returns has all fields filled.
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

public final class PaintingPhotoFrameLayoutBinding implements ViewBinding {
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

  private PaintingPhotoFrameLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PaintingPhotoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and its XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingPhotoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root the layout
    // itself. Inflating with attach true would return the parent instead, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.painting_photo_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingPhotoFrameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to the view just searched
    // for. Control then reaches the throw below. Only full success returns from inside the block.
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

      // rlArtwork is taken from the root by a cast, not by a lookup. This step assigns no id and
      // cannot break. The cast throws ClassCastException if the root is not a RelativeLayout.
      // rlArtwork and getRoot() therefore return the same object.
      RelativeLayout rlArtwork = (RelativeLayout) rootView;

      // The ten text views are looked up in this order. If several are missing, only the first one
      // in the order is reported. For example, a tree without both tvw_paint_sort and tvw_use_time
      // reports tvw_paint_sort.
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

      // Reached only after all fourteen lookups succeed. The root is cast again for the private
      // rootView field, so rootView and rlArtwork are the same view.
      return new PaintingPhotoFrameLayoutBinding((RelativeLayout) rootView, imvAvatar, imvBackground,
          imvPaint, imvQrcode, rlArtwork, tvwAttendClassLength, tvwHomeworkName, tvwPaintFiveClass,
          tvwPaintFourthClass, tvwPaintSort, tvwSectionNumber, tvwSubmitPaintCount, tvwTrophyCount,
          tvwUseTime, tvwUserName);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name. It runs only on
    // the failure path, so a successful bind pays nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
