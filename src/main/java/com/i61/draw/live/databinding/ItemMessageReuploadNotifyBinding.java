/*
 * Binds the views of the item_message_reupload_notify layout to typed public fields so callers
 * skip their own lookups. Both inflate overloads end in bind, which can also be called on a root
 * that already exists. bind finds eleven child views in a fixed order and only then builds the
 * instance through the private constructor. The first id that cannot be found ends binding with an
 * exception, so a partial binding is never returned.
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

public final class ItemMessageReuploadNotifyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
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
  public final TextView tvwContent;

  @NonNull
  public final TextView tvwDetail;

  @NonNull
  public final TextView tvwTeacherName;

  @NonNull
  public final TextView tvwTitle;

  private ItemMessageReuploadNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull View divider, @NonNull ImageView imvReadStatus,
      @NonNull ImageView ivwMessage, @NonNull ConstraintLayout llHead, @NonNull ImageView tvwArrow,
      @NonNull TextView tvwClassName, @NonNull TextView tvwContent, @NonNull TextView tvwDetail,
      @NonNull TextView tvwTeacherName, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.imvReadStatus = imvReadStatus;
    this.ivwMessage = ivwMessage;
    this.llHead = llHead;
    this.tvwArrow = tvwArrow;
    this.tvwClassName = tvwClassName;
    this.tvwContent = tvwContent;
    this.tvwDetail = tvwDetail;
    this.tvwTeacherName = tvwTeacherName;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReuploadNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReuploadNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachToRoot stays false so
    // inflate returns the root itself rather than the parent; attaching is done by hand below,
    // which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_reupload_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReuploadNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id still holding the failed lookup; the return is the block's
    // only other exit, so the lines after it run only on failure. If card and divider resolve but
    // imv_readStatus does not, the third break fires and the remaining eight ids are never
    // checked.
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

      id = R.id.tvw_teacher_name;
      TextView tvwTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvwTeacherName == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type fails here
      // with ClassCastException rather than the missing-view message.
      return new ItemMessageReuploadNotifyBinding((ConstraintLayout) rootView, card, divider,
          imvReadStatus, ivwMessage, llHead, tvwArrow, tvwClassName, tvwContent, tvwDetail,
          tvwTeacherName, tvwTitle);
    }
    // getResourceName yields the package:type/entry name, so the message names the view instead of
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
