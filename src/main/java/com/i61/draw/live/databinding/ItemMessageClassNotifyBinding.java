/*
 * Binds one inflated item_message_class_notify layout: a ConstraintLayout root whose twelve
 * descendants, including a CardView and a nested ConstraintLayout, are kept as final fields.
 * inflate builds the tree from the layout resource and, if asked, attaches it to a parent by hand,
 * then delegates to bind. bind looks each child up by id in a fixed order and constructs the
 * holder only when all are found. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemMessageClassNotifyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, and what getRoot returns. The layout's
   * top-level element must therefore be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imvReadStatus;

  @NonNull
  public final ImageView ivwMessage;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final ImageView tvwArrow;

  @NonNull
  public final TextView tvwClassName;

  @NonNull
  public final TextView tvwClassTime;

  @NonNull
  public final TextView tvwContent;

  @NonNull
  public final TextView tvwDetail;

  @NonNull
  public final TextView tvwNotice;

  @NonNull
  public final TextView tvwTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has checked for null.
   */
  private ItemMessageClassNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull View divider, @NonNull ImageView imvReadStatus,
      @NonNull ImageView ivwMessage, @NonNull ConstraintLayout llHead, @NonNull ImageView tvwArrow,
      @NonNull TextView tvwClassName, @NonNull TextView tvwClassTime, @NonNull TextView tvwContent,
      @NonNull TextView tvwDetail, @NonNull TextView tvwNotice, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.imvReadStatus = imvReadStatus;
    this.ivwMessage = ivwMessage;
    this.llHead = llHead;
    this.tvwArrow = tvwArrow;
    this.tvwClassName = tvwClassName;
    this.tvwClassTime = tvwClassTime;
    this.tvwContent = tvwContent;
    this.tvwDetail = tvwDetail;
    this.tvwNotice = tvwNotice;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageClassNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params are built for the root from its layout_ attributes at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageClassNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here, so inflate returns the inflated root rather than
    // parent; bind needs that root to search for children.
    View root = inflater.inflate(R.layout.item_message_class_notify, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageClassNotifyBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so the error path below can tell which id failed.
    int id;
    // A break jumps past the constructor call to the throw. Because lookups stop at the first
    // null, one bad layout reports only its first missing child.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imv_readStatus;
      ImageView imvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvReadStatus == null) {
        break missingId;
      }

      id = R.id.ivw_message;
      ImageView ivwMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivwMessage == null) {
        break missingId;
      }

      id = R.id.ll_head;
      ConstraintLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvw_arrow;
      ImageView tvwArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvwArrow == null) {
        break missingId;
      }

      id = R.id.tvw_class_name;
      TextView tvwClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvwClassName == null) {
        break missingId;
      }

      id = R.id.tvw_class_time;
      TextView tvwClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwClassTime == null) {
        break missingId;
      }

      id = R.id.tvw_content;
      TextView tvwContent = ViewBindings.findChildViewById(rootView, id);
      if (tvwContent == null) {
        break missingId;
      }

      id = R.id.tvw_detail;
      TextView tvwDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvwDetail == null) {
        break missingId;
      }

      id = R.id.tvw_notice;
      TextView tvwNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvwNotice == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemMessageClassNotifyBinding((ConstraintLayout) rootView, card, divider,
          imvReadStatus, ivwMessage, llHead, tvwArrow, tvwClassName, tvwClassTime, tvwContent,
          tvwDetail, tvwNotice, tvwTitle);
    }
    // Example: if tvw_detail is absent, id still holds R.id.tvw_detail. getResourceName expands it
    // to its package:type/entry form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
