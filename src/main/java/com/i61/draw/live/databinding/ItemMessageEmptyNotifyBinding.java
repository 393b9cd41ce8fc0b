/*
 * Binds one inflated item_message_empty_notify layout, whose RelativeLayout root holds two
 * required children kept as final fields. inflate builds the view tree and, if asked, adds it to a
 * parent, then passes the root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first missing one.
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

public final class ItemMessageEmptyNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tvEmpty;

  @NonNull
  public final TextView tvTipMsg;

  private ItemMessageEmptyNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tvEmpty, @NonNull TextView tvTipMsg) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvTipMsg = tvTipMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEmptyNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageEmptyNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so inflate returns the root itself. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_message_empty_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEmptyNotifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a break skips construction. If tv_empty is absent,
    // tv_tip_msg is never looked up and the message names tv_empty.
    missingId: {
      id = R.id.tv_empty;
      ImageView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      TextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ItemMessageEmptyNotifyBinding((RelativeLayout) rootView, tvEmpty, tvTipMsg);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
