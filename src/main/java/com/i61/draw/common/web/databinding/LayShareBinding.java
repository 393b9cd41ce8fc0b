/*
 * Binds lay_share: a LinearLayout root with a cancel text view and two share text views. Callers
 * get an instance through inflate or through bind on a view they already have, then work with the
 * three public fields. The private constructor means every instance passed through bind and so
 * holds all three views.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class LayShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareToWechat;

  @NonNull
  public final TextView tvShareToWechatFriend;

  private LayShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvShareToWechat, @NonNull TextView tvShareToWechatFriend) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShareToWechat = tvShareToWechat;
    this.tvShareToWechatFriend = tvShareToWechatFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent. When
    // attachToParent is set, the root is attached explicitly by addView below.
    View root = inflater.inflate(R.layout.lay_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, the exception reports the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This is reached only when tv_cancel was found. A missing tv_cancel is reported even if
      // both share views are also absent.
      id = R.id.tv_share_to_wechat;
      TextView tvShareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_to_wechat_friend;
      TextView tvShareToWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToWechatFriend == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new LayShareBinding((LinearLayout) rootView, tvCancel, tvShareToWechat,
          tvShareToWechatFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
