/*
 * Binds the activity_splash layout, whose only bound view is its FrameLayout root; inflate builds
 * the tree and bind wraps it without any child lookup.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The check exists because @NonNull is not enforced at runtime; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout is the root itself, cast again, so rootLayout and getRoot() return the same
    // object; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new ActivitySplashBinding((FrameLayout) rootView, rootLayout);
  }
}
