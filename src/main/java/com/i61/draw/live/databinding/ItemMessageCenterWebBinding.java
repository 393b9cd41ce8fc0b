/*
 * Wraps one inflated item_message_center_web layout and keeps its nine child views in final
 * fields. The inflate overloads turn the layout resource into a view tree and hand its root to
 * bind. bind finds each child in a fixed order and builds the holder only when every one is
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.i61.module.base.widget.RoundImageView;

public final class ItemMessageCenterWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, so it must be a ConstraintLayout for the
   * cast there to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imgAva;

  @NonNull
  public final TextView imgNew;

  @NonNull
  public final ImageView imgWeb;

  @NonNull
  public final ConstraintLayout rootDetail;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ItemMessageCenterWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgAva, @NonNull TextView imgNew, @NonNull ImageView imgWeb,
      @NonNull ConstraintLayout rootDetail, @NonNull TextView tvCheckDetail,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgAva = imgAva;
    this.imgNew = imgNew;
    this.imgWeb = imgWeb;
    this.rootDetail = rootDetail;
    this.tvCheckDetail = tvCheckDetail;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the call returns the new root itself, not parent,
    // even when the caller asked for attachment.
    View root = inflater.inflate(R.layout.item_message_center_web, parent, false);
    // parent is nullable but must not be null on this branch; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterWebBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    // Leaving the block by break skips the constructor and reaches the throw below. Lookups after
    // the first failure never run.
    missingId: {
      id = R.id.img_ava;
      RoundImageView imgAva = ViewBindings.findChildViewById(rootView, id);
      if (imgAva == null) {
        break missingId;
      }

      id = R.id.img_new;
      TextView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.img_web;
      ImageView imgWeb = ViewBindings.findChildViewById(rootView, id);
      if (imgWeb == null) {
        break missingId;
      }

      id = R.id.root_detail;
      ConstraintLayout rootDetail = ViewBindings.findChildViewById(rootView, id);
      if (rootDetail == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemMessageCenterWebBinding((ConstraintLayout) rootView, imgAva, imgNew, imgWeb,
          rootDetail, tvCheckDetail, tvDesc, tvName, tvTime, tvTitle);
    }
    // Example: if img_web is absent, id equals R.id.img_web, and the message ends with that id's
    // full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
