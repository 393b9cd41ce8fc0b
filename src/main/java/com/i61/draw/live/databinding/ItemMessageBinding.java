/*
 * Binds item_message: a LinearLayout root holding an image, a head container and five TextViews.
 * The flow matches the other bindings. inflate feeds bind, and bind resolves all seven children in
 * order, then either returns a fully populated binding or throws an error naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivwMessage;

  /**
   * A LinearLayout found inside the root by id ll_head; it is a separate container, not the root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvwContent;

  @NonNull
  public final TextView tvwDetail;

  @NonNull
  public final TextView tvwDot;

  @NonNull
  public final TextView tvwTime;

  @NonNull
  public final TextView tvwTitle;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivwMessage,
      @NonNull LinearLayout llHead, @NonNull TextView tvwContent, @NonNull TextView tvwDetail,
      @NonNull TextView tvwDot, @NonNull TextView tvwTime, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.ivwMessage = ivwMessage;
    this.llHead = llHead;
    this.tvwContent = tvwContent;
    this.tvwDetail = tvwDetail;
    this.tvwDot = tvwDot;
    this.tvwTime = tvwTime;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The order is ivw_message, ll_head, tvw_content, tvw_detail, tvw_dot, tvw_time, tvw_title.
    // findChildViewById walks the root's direct children in order and returns the first match
    // under any of them, so a duplicated id resolves to the earliest child subtree.
    missingId: {
      id = R.id.ivw_message;
      ImageView ivwMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivwMessage == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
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

      id = R.id.tvw_dot;
      TextView tvwDot = ViewBindings.findChildViewById(rootView, id);
      if (tvwDot == null) {
        break missingId;
      }

      id = R.id.tvw_time;
      TextView tvwTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwTime == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new ItemMessageBinding((LinearLayout) rootView, ivwMessage, llHead, tvwContent,
          tvwDetail, tvwDot, tvwTime, tvwTitle);
    }
    // The failure is reported as a NullPointerException whose message carries the resource name of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
