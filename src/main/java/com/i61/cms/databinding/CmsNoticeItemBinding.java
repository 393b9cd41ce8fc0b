/*
 * Binds the cms_notice_item layout, rooted in a ConstraintLayout, to that root and a
 * MarqueeTextView. bind takes cmsNoticeItem straight from the root and looks up only
 * cms_notice_item_text, throwing if it is absent. A returned binding has both fields non-null.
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
import com.i61.cms.view.MarqueeTextView;

public final class CmsNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind assigns it by casting the root instead of searching.
   */
  @NonNull
  public final ConstraintLayout cmsNoticeItem;

  /**
   * The view under cms_notice_item_text must be a MarqueeTextView for the typed lookup to succeed.
   */
  @NonNull
  public final MarqueeTextView cmsNoticeItemText;

  private CmsNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cmsNoticeItem, @NonNull MarqueeTextView cmsNoticeItemText) {
    this.rootView = rootView;
    this.cmsNoticeItem = cmsNoticeItem;
    this.cmsNoticeItemText = cmsNoticeItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and performed below only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cms_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsNoticeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Only one ID is searched, so whenever the block breaks, id equals R.id.cms_notice_item_text.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the text view is searched.
      ConstraintLayout cmsNoticeItem = (ConstraintLayout) rootView;

      id = R.id.cms_notice_item_text;
      MarqueeTextView cmsNoticeItemText = ViewBindings.findChildViewById(rootView, id);
      if (cmsNoticeItemText == null) {
        break missingId;
      }

      return new CmsNoticeItemBinding((ConstraintLayout) rootView, cmsNoticeItem, cmsNoticeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
