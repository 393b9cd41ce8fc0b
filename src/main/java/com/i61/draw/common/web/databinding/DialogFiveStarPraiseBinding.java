/*
 * Maps the dialog_five_star_praise layout onto eleven public view fields plus the private root.
 * Inflation and binding are kept apart: either inflate overload creates the tree, and bind can
 * also be called directly on a tree that already exists. bind checks the children one by one in
 * declaration order. On the first absent ID it throws a NullPointerException that names that ID,
 * so a binding is either complete or never created.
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

public final class DialogFiveStarPraiseBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the exact view handed to bind, cast to ConstraintLayout.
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
   * Reachable only from bind, which passes non-null views found under the root.
   */
  private DialogFiveStarPraiseBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFiveStarPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent supplies layout params, and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiveStarPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root matching layout params
    // and still returns the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_five_star_praise, parent, false);
    // The caller must supply a non-null parent when asking to attach, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveStarPraiseBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read which lookup failed.
    int id;
    // Each lookup sets id first, then breaks out on null. If iv_five_star_pic is missing, five
    // lookups succeed, the sixth breaks with id equal to R.id.iv_five_star_pic, and the remaining
    // five are skipped.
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

      // The binding is built only once every child has been found. Casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new DialogFiveStarPraiseBinding((ConstraintLayout) rootView, clFiveStarContent,
          clFiveStarShareBtn, clQrcodeBg, imageView9, ivFiveStarCloseBtn, ivFiveStarPic, ivQrcode,
          ivShareImg, ivSnapShot, tvFiveStarShareBtn, tvFiveStarTitle);
    }
    // Converts the failing ID into its resource entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
