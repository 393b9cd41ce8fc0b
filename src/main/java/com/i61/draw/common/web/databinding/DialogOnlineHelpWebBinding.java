/*
 * Binds the dialog_online_help_web layout, whose root is a RelativeLayout, to typed fields for two
 * images, a title bar and a FrameLayout container. The inflate overloads pass the inflated root to
 * bind. bind finds the four children by ID and throws on the first one that is missing, before any
 * instance exists.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class DialogOnlineHelpWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivwClose;

  @NonNull
  public final ImageView ivwHint;

  /**
   * Holds the same object as rootView_, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private DialogOnlineHelpWebBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView ivwClose, @NonNull ImageView ivwHint, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topTitle, @NonNull FrameLayout webViewContainer) {
    this.rootView_ = rootView_;
    this.ivwClose = ivwClose;
    this.ivwHint = ivwHint;
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogOnlineHelpWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineHelpWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_online_help_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineHelpWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivw_close;
      ImageView ivwClose = ViewBindings.findChildViewById(rootView, id);
      if (ivwClose == null) {
        break missingId;
      }

      // ivw_close is checked before ivw_hint, so if both are absent the exception names ivw_close.
      id = R.id.ivw_hint;
      ImageView ivwHint = ViewBindings.findChildViewById(rootView, id);
      if (ivwHint == null) {
        break missingId;
      }

      // The root is cast without an ID lookup. A root of the wrong type therefore fails with
      // ClassCastException, but only after ivw_close and ivw_hint were found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.top_title;
      RelativeLayout topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DialogOnlineHelpWebBinding(rootView_, ivwClose, ivwHint, rootView_,
          topTitle, webViewContainer);
    }
    // The message names the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
