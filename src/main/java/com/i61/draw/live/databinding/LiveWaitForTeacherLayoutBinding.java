/*
 * Inflates or binds live_wait_for_teacher_layout and holds its ConstraintLayout root and a single
 * ImageView child, found by id in bind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LiveWaitForTeacherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView runningLogo;

  private LiveWaitForTeacherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView runningLogo) {
    this.rootView = rootView;
    this.runningLogo = runningLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWaitForTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWaitForTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent
    // requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.live_wait_for_teacher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWaitForTeacherLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, this block either returns a binding or breaks with id equal to
    // R.id.running_logo, the only name this method can report.
    missingId: {
      id = R.id.running_logo;
      ImageView runningLogo = ViewBindings.findChildViewById(rootView, id);
      if (runningLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LiveWaitForTeacherLayoutBinding((ConstraintLayout) rootView, runningLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
