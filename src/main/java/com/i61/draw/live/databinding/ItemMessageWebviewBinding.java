/*
 * Binds nine child views of the item_message_webview layout, plus its ConstraintLayout root, to
 * typed fields. It has the same card, divider, image, title, content and detail views as the other
 * message item bindings but no class-name or teacher-name views, so bind makes nine lookups.
 * Either inflate overload inflates the layout and calls bind, and bind can also wrap a root
 * inflated elsewhere. Any missing id aborts binding with an exception instead of producing a
 * partial instance.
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

public final class ItemMessageWebviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind stores the very view it was given after casting it.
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
  public final TextView tvwContent;

  @NonNull
  public final TextView tvwDetail;

  @NonNull
  public final TextView tvwTitle;

  private ItemMessageWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull View divider, @NonNull ImageView imvReadStatus, @NonNull ImageView ivwMessage,
      @NonNull ConstraintLayout llHead, @NonNull ImageView tvwArrow, @NonNull TextView tvwContent,
      @NonNull TextView tvwDetail, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.imvReadStatus = imvReadStatus;
    this.ivwMessage = ivwMessage;
    this.llHead = llHead;
    this.tvwArrow = tvwArrow;
    this.tvwContent = tvwContent;
    this.tvwDetail = tvwDetail;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while attachToRoot false keeps the
    // returned view the root; with attachToParent true, the addView below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_message_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaks exit to the error path with id still set to the lookup that failed; the inner return
    // is reached only when all nine views exist. If ll_head is missing, the fifth lookup breaks
    // and tvw_arrow through tvw_title are never searched.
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

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemMessageWebviewBinding((ConstraintLayout) rootView, card, divider,
          imvReadStatus, ivwMessage, llHead, tvwArrow, tvwContent, tvwDetail, tvwTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
