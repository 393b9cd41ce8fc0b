/*
 * Binds a five-star praise dialog layout with a ConstraintLayout root, keeping seven child views
 * as public final fields. inflate turns the layout resource into a view tree and passes its root
 * to bind. bind resolves the children by id in declaration order and builds the binding only if
 * all are present. The first absent id ends the search and is reported through a
 * NullPointerException carrying its resource name.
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

public final class FiveStarPraiseDialogBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns this exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFiveStarContent;

  @NonNull
  public final ConstraintLayout clFiveStarShareBtn;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivFiveStarCloseBtn;

  @NonNull
  public final ImageView ivFiveStarPic;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final TextView tvFiveStarShareBtn;

  /**
   * Called only from bind after every lookup returned a view, so each field is non-null for the
   * binding's lifetime.
   */
  private FiveStarPraiseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFiveStarContent, @NonNull ConstraintLayout clFiveStarShareBtn,
      @NonNull ImageView imageView9, @NonNull ImageView ivFiveStarCloseBtn,
      @NonNull ImageView ivFiveStarPic, @NonNull ImageView ivShareImg,
      @NonNull TextView tvFiveStarShareBtn) {
    this.rootView = rootView;
    this.clFiveStarContent = clFiveStarContent;
    this.clFiveStarShareBtn = clFiveStarShareBtn;
    this.imageView9 = imageView9;
    this.ivFiveStarCloseBtn = ivFiveStarCloseBtn;
    this.ivFiveStarPic = ivFiveStarPic;
    this.ivShareImg = ivShareImg;
    this.tvFiveStarShareBtn = tvFiveStarShareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not applied as layout params and the view is
   * left unattached.
   */
  @NonNull
  public static FiveStarPraiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiveStarPraiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.five_star_praise_dialog, parent, false);
    // addView is called on parent directly, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiveStarPraiseDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // For example, a tree lacking iv_share_img passes the first five lookups, breaks with that id
    // still set, and tv_five_star_share_btn is never looked up.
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

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.tv_five_star_share_btn;
      TextView tvFiveStarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStarShareBtn == null) {
        break missingId;
      }

      return new FiveStarPraiseDialogBinding((ConstraintLayout) rootView, clFiveStarContent,
          clFiveStarShareBtn, imageView9, ivFiveStarCloseBtn, ivFiveStarPic, ivShareImg,
          tvFiveStarShareBtn);
    }
    // Resolves the id back to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
