/*
 * Wraps a view tree built from R.layout.activity_screen_adv and exposes its two required children,
 * an ImageView and a TextView. inflate builds the tree and delegates to bind. bind checks img_adv
 * and then tv_countdown, and throws with the first missing id's resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityScreenAdvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdv;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Only bind calls this, after both views were found.
   */
  private ActivityScreenAdvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdv,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.imgAdv = imgAdv;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater always gets false so that
   * it returns the new root, and attaching is done by hand.
   */
  @NonNull
  public static ActivityScreenAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenAdvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup. For example, if img_adv is missing, id stays at R.id.img_adv
    // and tv_countdown is never looked up.
    missingId: {
      id = R.id.img_adv;
      ImageView imgAdv = ViewBindings.findChildViewById(rootView, id);
      if (imgAdv == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a type check.
      return new ActivityScreenAdvBinding((ConstraintLayout) rootView, imgAdv, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
