/*
 * Binds a MotionLayout root holding one image view. The root is stored twice, as rootView behind
 * getRoot() and as the public redPackageMotionLayout. inflate creates the layout and hands its
 * root to bind. bind throws a NullPointerException naming red_package if that image is missing.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class RedPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView redPackage;

  @NonNull
  public final MotionLayout redPackageMotionLayout;

  private RedPackageLayoutBinding(@NonNull MotionLayout rootView, @NonNull ImageView redPackage,
      @NonNull MotionLayout redPackageMotionLayout) {
    this.rootView = rootView;
    this.redPackage = redPackage;
    this.redPackageMotionLayout = redPackageMotionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.red_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageLayoutBinding bind(@NonNull View rootView) {
    // With a single required child, the check throws directly, with no labelled block or shared id
    // variable.
    ImageView redPackage = ViewBindings.findChildViewById(rootView, R.id.red_package);
    if (redPackage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.red_package);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The motion layout field is the root itself, obtained by a cast rather than by a search. A
    // root of any other class throws ClassCastException here.
    MotionLayout red_package_motion_layout = (MotionLayout) rootView;

    return new RedPackageLayoutBinding((MotionLayout) rootView, redPackage,
        red_package_motion_layout);
  }
}
