/*
 * Binds the guild_follow_float_view_layout tree, whose root is a ConstraintLayout, to six typed
 * child references: three ImageViews, two TextViews and a nested ConstraintLayout. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated root to
 * bind. Either way, bind resolves the six ids in order and throws on the first one absent. The
 * fields are final and public, so callers reach the child views directly once binding succeeds.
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

/**
 * A view binding with the same name as its layout.
 */
public final class GuildFollowFloatViewLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows ViewBinding's View return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFloatView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final ConstraintLayout jumpBtnLayout;

  @NonNull
  public final ImageView tipsIcon;

  private GuildFollowFloatViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFloatView, @NonNull TextView content,
      @NonNull ImageView imageView39, @NonNull TextView jumpBtn,
      @NonNull ConstraintLayout jumpBtnLayout, @NonNull ImageView tipsIcon) {
    this.rootView = rootView;
    this.closeFloatView = closeFloatView;
    this.content = content;
    this.imageView39 = imageView39;
    this.jumpBtn = jumpBtn;
    this.jumpBtnLayout = jumpBtnLayout;
    this.tipsIcon = tipsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildFollowFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the same as inflating with no parent and no attach, so the root
    // is returned detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildFollowFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with attach set the inflater would
    // return the parent instead of the inflated root. Bind must receive the root itself.
    View root = inflater.inflate(R.layout.guild_follow_float_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildFollowFloatViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_float_view;
      ImageView closeFloatView = ViewBindings.findChildViewById(rootView, id);
      if (closeFloatView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView39;
      ImageView imageView39 = ViewBindings.findChildViewById(rootView, id);
      if (imageView39 == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.jump_btn_layout;
      // jump_btn_layout is looked up after jump_btn, so if both are missing the message names
      // jump_btn.
      ConstraintLayout jumpBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtnLayout == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      return new GuildFollowFloatViewLayoutBinding((ConstraintLayout) rootView, closeFloatView,
          content, imageView39, jumpBtn, jumpBtnLayout, tipsIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // that name cannot be resolved, Resources throws NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
