/*
 * Inflates or binds layout_works and holds typed references to its ConstraintLayout root and
 * eleven children, including a nested ConstraintLayout that is separate from the root. bind checks
 * each child id in order and returns a binding only when all eleven exist; otherwise it throws
 * with the name of the first missing id. Each field's type, including RoundImageView and
 * RoundImageView2, must match the class used in the layout, because each lookup result is cast
 * when it is assigned.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;
import com.i61.module.base.widget.RoundImageView2;

public final class LayoutWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View desBg;

  @NonNull
  public final ImageView imgCommentBg;

  @NonNull
  public final RoundImageView2 imgHomework;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final RoundImageView imgUserHeard;

  /**
   * Found by R.id.item_view and separate from rootView. findChildViewById searches only beneath
   * the root, so this id must sit on a descendant, not on the root itself.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivWorksMedal;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUserNikename;

  /**
   * Called only by bind, after every lookup has succeeded, so the arguments are stored without
   * checks.
   */
  private LayoutWorksBinding(@NonNull ConstraintLayout rootView, @NonNull View desBg,
      @NonNull ImageView imgCommentBg, @NonNull RoundImageView2 imgHomework,
      @NonNull ImageView imgLike, @NonNull RoundImageView imgUserHeard,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivWorksMedal,
      @NonNull LinearLayout layLike, @NonNull TextView tvHomeworkName,
      @NonNull TextView tvLikeCount, @NonNull TextView tvUserNikename) {
    this.rootView = rootView;
    this.desBg = desBg;
    this.imgCommentBg = imgCommentBg;
    this.imgHomework = imgHomework;
    this.imgLike = imgLike;
    this.imgUserHeard = imgUserHeard;
    this.itemView = itemView;
    this.ivWorksMedal = ivWorksMedal;
    this.layLike = layLike;
    this.tvHomeworkName = tvHomeworkName;
    this.tvLikeCount = tvLikeCount;
    this.tvUserNikename = tvUserNikename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.layout_works, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if img_like is absent, the fourth lookup breaks out with id equal to
    // R.id.img_like, and the remaining seven views are never searched.
    missingId: {
      id = R.id.des_bg;
      View desBg = ViewBindings.findChildViewById(rootView, id);
      if (desBg == null) {
        break missingId;
      }

      id = R.id.img_comment_bg;
      ImageView imgCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentBg == null) {
        break missingId;
      }

      id = R.id.img_homework;
      // The lookup result is cast to RoundImageView2 when it is assigned, so a different widget
      // class under this id throws ClassCastException instead of breaking out.
      RoundImageView2 imgHomework = ViewBindings.findChildViewById(rootView, id);
      if (imgHomework == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_user_heard;
      RoundImageView imgUserHeard = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHeard == null) {
        break missingId;
      }

      id = R.id.item_view;
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_works_medal;
      ImageView ivWorksMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivWorksMedal == null) {
        break missingId;
      }

      id = R.id.lay_like;
      LinearLayout layLike = ViewBindings.findChildViewById(rootView, id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_user_nikename;
      TextView tvUserNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNikename == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutWorksBinding((ConstraintLayout) rootView, desBg, imgCommentBg, imgHomework,
          imgLike, imgUserHeard, itemView, ivWorksMedal, layLike, tvHomeworkName, tvLikeCount,
          tvUserNikename);
    }
    // Converts the numeric id into its full resource name so the message names the view, for
    // example ending with id/img_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
