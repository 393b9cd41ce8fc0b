/*
 * Binds the go_wechat_dialog_layout layout, whose RelativeLayout root contains a nested
 * RelativeLayout, four ImageViews and three TextViews. The inflate overloads create the view tree
 * detached, attach it only on request, and delegate to bind. bind checks the eight ids in
 * declaration order. It returns a binding only when all of them resolve; otherwise it throws,
 * naming the first id that did not.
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

/**
 * Every field is final and set once in the constructor, so the binding never changes which views
 * it points to.
 */
public final class GoWechatDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout goWechat;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView49;

  /**
   * Private, which leaves bind as the single factory; bind has already checked each argument for
   * null.
   */
  private GoWechatDialogLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout goWechat, @NonNull final ImageView imageView14,
      @NonNull final ImageView imageView20, @NonNull final ImageView imageView21,
      @NonNull final ImageView imageView22, @NonNull final TextView textView46,
      @NonNull final TextView textView47, @NonNull final TextView textView49) {
    this.rootView = rootView;
    this.goWechat = goWechat;
    this.imageView14 = imageView14;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView49 = textView49;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoWechatDialogLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses a null parent, so the new view is neither attached nor given layout params from a
    // container.
    return GoWechatDialogLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GoWechatDialogLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach false returns the inflated root instead of parent, and bind needs that root as its
    // argument. The manual addView then attaches it, so parent must not be null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.go_wechat_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GoWechatDialogLayoutBinding.bind(root);
  }

  @NonNull
  public static GoWechatDialogLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in a fixed order. If imageView21 and textView49 were both absent, the checks
      // would stop at imageView21 and the exception message would report only that one.
      id = R.id.go_wechat;
      final RelativeLayout goWechat = ViewBindings.findChildViewById(rootView, id);
      if (goWechat == null) {
        break missingId;
      }

      id = R.id.imageView14;
      final ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      final ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      final ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      final ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.textView46;
      final TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      final TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView49;
      final TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new GoWechatDialogLayoutBinding((RelativeLayout) rootView, goWechat, imageView14,
          imageView20, imageView21, imageView22, textView46, textView47, textView49);
    }
    // Converts the numeric id to its resource name so the message can name the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
