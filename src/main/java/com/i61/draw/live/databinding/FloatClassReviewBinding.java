/*
 * Binds a floating class-review layout whose RelativeLayout root holds one required LinearLayout,
 * rl_hint. inflate passes the new root to bind. bind returns a binding only when rl_hint is found
 * below the root, and otherwise throws an exception naming that id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class FloatClassReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null after construction, since bind throws before calling the constructor when rl_hint is
   * absent.
   */
  @NonNull
  public final LinearLayout rlHint;

  private FloatClassReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlHint) {
    this.rootView = rootView;
    this.rlHint = rlHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatClassReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatClassReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attachment waits for the attachToParent check, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.float_class_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatClassReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // With a single lookup, the block breaks only for rl_hint, so the exception after it always
    // names that id.
    missingId: {
      id = R.id.rl_hint;
      LinearLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      return new FloatClassReviewBinding((RelativeLayout) rootView, rlHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
