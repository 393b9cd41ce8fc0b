/*
 * Binds the dialog_first_paint_praise layout to final, typed view fields. It uses the same eleven
 * IDs and the same field set as the other praise dialog bindings in this package, and differs only
 * in the layout it inflates. inflate builds the view tree and passes its root to bind. bind
 * resolves each child in turn and constructs the binding only when none is missing. If a child is
 * missing, bind throws and no partial binding exists.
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

public final class DialogFirstPaintPraiseBinding implements ViewBinding {
  /**
   * The layout root is private, and callers reach it through getRoot; it must be a
   * ConstraintLayout for bind to succeed.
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
   * Only bind calls this constructor, after each view has been found, so the NonNull annotations
   * hold for every field.
   */
  private DialogFirstPaintPraiseBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFirstPaintPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: nothing is attached, and no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstPaintPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with true the inflater would
    // return the parent instead of the dialog root; the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_first_paint_praise, parent, false);
    // Attaching is a separate step here, and it requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstPaintPraiseBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that failed.
    int id;
    // A labeled block used as an early exit. For example, a layout without tv_five_star_title
    // passes the first ten lookups, then breaks with id set to R.id.tv_five_star_title, and the
    // exception names that view.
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

      // The root itself is not looked up by ID. It is cast directly, so a root of another type
      // fails here with ClassCastException rather than NullPointerException.
      return new DialogFirstPaintPraiseBinding((ConstraintLayout) rootView, clFiveStarContent,
          clFiveStarShareBtn, clQrcodeBg, imageView9, ivFiveStarCloseBtn, ivFiveStarPic, ivQrcode,
          ivShareImg, ivSnapShot, tvFiveStarShareBtn, tvFiveStarTitle);
    }
    // The exception text is built from the resource entry name of the failing ID, not from its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
