/*
 * Binds the cms_image_banner layout, exposing a FrameLayout named container and a
 * RectangleIndicator under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks container and then indicator, and throws NullPointerException naming the first one
 * absent, so a returned binding has both fields set.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;
import com.youth.banner.indicator.RectangleIndicator;

public final class CmsImageBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RectangleIndicator indicator;

  private CmsImageBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for addView; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.cms_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsImageBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if container is found but indicator is not, id is reassigned to R.id.indicator
      // before the break, and the message names the indicator.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new CmsImageBannerBinding((ConstraintLayout) rootView, container, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
