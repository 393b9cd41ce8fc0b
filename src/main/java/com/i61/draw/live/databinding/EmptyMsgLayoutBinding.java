/*
 * Binds the empty_msg_layout layout, an icon with a main and a detail text inside a RelativeLayout
 * root. inflate builds the tree and calls bind. bind checks detail_text, empty_icon and empty_text
 * in that order and throws, naming the first one absent.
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

public final class EmptyMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  private EmptyMsgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView detailText,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no
    // LayoutParams from its layout attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because it is used for addView just below.
    View root = inflater.inflate(R.layout.empty_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMsgLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // For example, if empty_icon is missing, detailText was already found and id holds
    // empty_icon's id at the break. getResourceName then turns that id into the name in the
    // message.
    missingId: {
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails this cast.
      return new EmptyMsgLayoutBinding((RelativeLayout) rootView, detailText, emptyIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
