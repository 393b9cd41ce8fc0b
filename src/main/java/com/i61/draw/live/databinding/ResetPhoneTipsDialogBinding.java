/*
 * Binds a ConstraintLayout dialog layout with a title, a content text, cancel and confirm text
 * views, and two divider views. inflate and its one-argument shortcut create the layout and pass
 * its root to bind. bind looks up the six children in a fixed order, and returns a binding holding
 * all of them only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class ResetPhoneTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView title;

  private ResetPhoneTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull View divider1, @NonNull View dividerLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.divider1 = divider1;
    this.dividerLine = dividerLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPhoneTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. The caller is then responsible for adding getRoot() to a container or
    // setting it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPhoneTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view the dialog
    // root, which is what bind and getRoot() expect.
    View root = inflater.inflate(R.layout.reset_phone_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPhoneTipsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order here is cancel, confirm, content, divider1, divider_line, title. A tree missing
    // only the title passes five lookups before breaking, and then reports title.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The dividers are typed as plain View, so any view class with these ids is accepted without
      // a cast failure. The text views must actually be TextView instances.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six children are found. The root must be a ConstraintLayout,
      // otherwise the cast throws ClassCastException.
      return new ResetPhoneTipsDialogBinding((ConstraintLayout) rootView, cancel, confirm, content,
          divider1, dividerLine, title);
    }
    // Resolves the failing numeric id to its package:id/entry name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
