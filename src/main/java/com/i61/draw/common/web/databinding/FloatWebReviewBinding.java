/*
 * Wraps the float_web_review layout, exposing its RelativeLayout root and one child with id
 * rl_hint. inflate and bind follow the same path as the other bindings here, with a single
 * required lookup that throws, naming the id, when the child is absent.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class FloatWebReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout despite its name. findChildViewById is generic, so a view of another
   * type under rl_hint fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout rlHint;

  private FloatWebReviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rlHint) {
    this.rootView = rootView;
    this.rlHint = rlHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWebReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWebReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_web_review, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWebReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_hint;
      LinearLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      return new FloatWebReviewBinding((RelativeLayout) rootView, rlHint);
    }
    // Only rl_hint can reach this point, since it is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
