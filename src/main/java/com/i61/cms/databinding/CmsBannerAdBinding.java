/*
 * Binds the cms_banner_ad layout to typed fields for its Banner and RectangleIndicator, under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind is the only caller of the
 * private constructor, so an instance exists only when both children were found.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class CmsBannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner cmsBanner;

  @NonNull
  public final RectangleIndicator cmsIndicator;

  private CmsBannerAdBinding(@NonNull ConstraintLayout rootView, @NonNull Banner cmsBanner,
      @NonNull RectangleIndicator cmsIndicator) {
    this.rootView = rootView;
    this.cmsBanner = cmsBanner;
    this.cmsIndicator = cmsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the addView below decides whether to attach. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cms_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. For
    // example, if the banner is found but the indicator is not, id holds R.id.cms_indicator when
    // the error path runs.
    missingId: {
      id = R.id.cms_banner;
      Banner cmsBanner = ViewBindings.findChildViewById(rootView, id);
      if (cmsBanner == null) {
        break missingId;
      }

      id = R.id.cms_indicator;
      RectangleIndicator cmsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cmsIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CmsBannerAdBinding((ConstraintLayout) rootView, cmsBanner, cmsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
