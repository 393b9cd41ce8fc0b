/*
 * Binds the ios_with_title_tips_dialog layout, which has the same content, divider, divider2, left
 * and right views as IosTipsDialogBinding plus a title TextView, all under a ConstraintLayout
 * root. inflate feeds the inflated root to bind. bind checks all six ids and constructs the
 * binding only when every one is present, so no field is ever null.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class IosWithTitleTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private IosWithTitleTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View divider, @NonNull View divider2,
      @NonNull TextView left, @NonNull TextView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.divider2 = divider2;
    this.left = left;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosWithTitleTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination that is valid without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IosWithTitleTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ios_with_title_tips_dialog, parent, false);
    if (attachToParent) {
      // Added after inflation so bind still receives the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IosWithTitleTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // title is checked last, so a layout that has every other view but lacks title still fails,
      // after the five earlier lookups have succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IosWithTitleTipsDialogBinding((ConstraintLayout) rootView, content, divider,
          divider2, left, right, title);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName maps
    // it to a readable name, and the failure surfaces as a NullPointerException rather than as a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
