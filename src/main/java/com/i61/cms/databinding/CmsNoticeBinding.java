/*
 * Binds the ConstraintLayout-rooted cms_notice layout to a Banner and an icon ImageView. Inflating
 * ends in bind, which resolves cms_notice_banner and then cms_notice_icon, and throws naming the
 * first one missing. A returned binding holds both views non-null.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;
import com.youth.banner.Banner;

public final class CmsNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Banner library class; the view under cms_notice_banner must be a Banner or a
   * subclass.
   */
  @NonNull
  public final Banner cmsNoticeBanner;

  @NonNull
  public final ImageView cmsNoticeIcon;

  /**
   * Private; bind builds the instance only after both lookups have returned non-null views.
   */
  private CmsNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner cmsNoticeBanner,
      @NonNull ImageView cmsNoticeIcon) {
    this.rootView = rootView;
    this.cmsNoticeBanner = cmsNoticeBanner;
    this.cmsNoticeIcon = cmsNoticeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the actual add happens below on request, and a
    // null parent there throws.
    View root = inflater.inflate(R.layout.cms_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A missing banner stops the search before the icon is looked up, so id then equals
    // R.id.cms_notice_banner.
    missingId: {
      id = R.id.cms_notice_banner;
      Banner cmsNoticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (cmsNoticeBanner == null) {
        break missingId;
      }

      id = R.id.cms_notice_icon;
      ImageView cmsNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cmsNoticeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CmsNoticeBinding((ConstraintLayout) rootView, cmsNoticeBanner, cmsNoticeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
