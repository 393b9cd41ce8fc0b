/*
 * Holds the reset-phone screen's views, a title binding and a pager, and requires both. inflate
 * creates the view tree and bind resolves the two children by id. bind fails fast with the missing
 * id's resource name when either view is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.NoScrollViewPager;

public final class ActivityResetPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewCommonTitleBgF8f8f8Binding viewTitle;

  @NonNull
  public final NoScrollViewPager vpPhotoPage;

  private ActivityResetPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCommonTitleBgF8f8f8Binding viewTitle, @NonNull NoScrollViewPager vpPhotoPage) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
    this.vpPhotoPage = vpPhotoPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to the parent afterwards, so bind
    // receives the layout's own root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_reset_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPhoneBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error message names whichever view was missing.
    int id;
    missingId: {
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle != null) {
        // The title is bound before the pager is checked; if the pager is missing, this binding is
        // discarded.
        ViewCommonTitleBgF8f8f8Binding binding_viewTitle = ViewCommonTitleBgF8f8f8Binding.bind(viewTitle);
        id = R.id.vp_photo_page;
        NoScrollViewPager vpPhotoPage = ViewBindings.findChildViewById(rootView, id);
        if (vpPhotoPage != null) {
          // The cast assumes the layout's root element is a RelativeLayout.
          return new ActivityResetPhoneBinding((RelativeLayout) rootView, binding_viewTitle,
              vpPhotoPage);
        }
        break missingId;
      }
      break missingId;
    }
    // Reached by either break; for example, if vp_photo_page is absent, id still holds
    // R.id.vp_photo_page and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
