/*
 * Holds typed references to the views of the dialog_excellent_work layout, so callers need no
 * findViewById calls of their own. Both inflate overloads funnel into bind. bind looks up every
 * required child by ID, stops at the first one that is absent, and only then calls the private
 * constructor. Because of that order, every public field of a built instance refers to a real
 * view, and getRoot returns the root that was passed to bind.
 */
package com.i61.draw.common.web.databinding;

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

import com.i61.draw.common.web.R;

public final class DialogExcellentWorkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which ViewBinding requires; it is the view given to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFiveStarContent;

  @NonNull
  public final ConstraintLayout clFiveStarShareBtn;

  @NonNull
  public final ConstraintLayout clQrcodeBg;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivFiveStarCloseBtn;

  @NonNull
  public final ImageView ivFiveStarPic;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final ImageView ivSnapShot;

  @NonNull
  public final TextView tvFiveStarShareBtn;

  @NonNull
  public final TextView tvFiveStarTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogExcellentWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFiveStarContent, @NonNull ConstraintLayout clFiveStarShareBtn,
      @NonNull ConstraintLayout clQrcodeBg, @NonNull ImageView imageView9,
      @NonNull ImageView ivFiveStarCloseBtn, @NonNull ImageView ivFiveStarPic,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivShareImg, @NonNull ImageView ivSnapShot,
      @NonNull TextView tvFiveStarShareBtn, @NonNull TextView tvFiveStarTitle) {
    this.rootView = rootView;
    this.clFiveStarContent = clFiveStarContent;
    this.clFiveStarShareBtn = clFiveStarShareBtn;
    this.clQrcodeBg = clQrcodeBg;
    this.imageView9 = imageView9;
    this.ivFiveStarCloseBtn = ivFiveStarCloseBtn;
    this.ivFiveStarPic = ivFiveStarPic;
    this.ivQrcode = ivQrcode;
    this.ivShareImg = ivShareImg;
    this.ivSnapShot = ivSnapShot;
    this.tvFiveStarShareBtn = tvFiveStarShareBtn;
    this.tvFiveStarTitle = tvFiveStarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcellentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attachToRoot stays
    // false so inflate returns the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_excellent_work, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcellentWorkBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so when the block is left early the exception names
    // the first view that was missing.
    int id;
    // Lookups run in field order and the first null result breaks out of this block. For example,
    // if cl_qrcode_bg is absent, the first two lookups succeed, id is left as R.id.cl_qrcode_bg,
    // and the last eight are never tried.
    missingId: {
      id = R.id.cl_five_star_content;
      ConstraintLayout clFiveStarContent = ViewBindings.findChildViewById(rootView, id);
      if (clFiveStarContent == null) {
        break missingId;
      }

      id = R.id.cl_five_star_share_btn;
      ConstraintLayout clFiveStarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (clFiveStarShareBtn == null) {
        break missingId;
      }

      id = R.id.cl_qrcode_bg;
      ConstraintLayout clQrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (clQrcodeBg == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_five_star_close_btn;
      ImageView ivFiveStarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStarCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_five_star_pic;
      ImageView ivFiveStarPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStarPic == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.iv_snap_shot;
      ImageView ivSnapShot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapShot == null) {
        break missingId;
      }

      id = R.id.tv_five_star_share_btn;
      TextView tvFiveStarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStarShareBtn == null) {
        break missingId;
      }

      id = R.id.tv_five_star_title;
      TextView tvFiveStarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogExcellentWorkBinding((ConstraintLayout) rootView, clFiveStarContent,
          clFiveStarShareBtn, clQrcodeBg, imageView9, ivFiveStarCloseBtn, ivFiveStarPic, ivQrcode,
          ivShareImg, ivSnapShot, tvFiveStarShareBtn, tvFiveStarTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
