/*
 * Inflates or binds leave_rules_dialog and holds typed references to its ConstraintLayout root and
 * five children, among them a ProgressBar and a ScrollView. bind checks each id in order and
 * throws with the name of the first one it cannot find, so a returned binding has all five fields
 * non-null.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LeaveRulesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private LeaveRulesDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull ProgressBar progress, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.progress = progress;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.leave_rules_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveRulesDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids such as close, content and title are searched only among the root's descendants, so
      // views with the same ids elsewhere in a window are not picked up.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LeaveRulesDialogBinding((ConstraintLayout) rootView, close, content, progress,
          scrollView, title);
    }
    // For example, if scrollView is absent, id holds R.id.scrollView here and the message ends
    // with id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
