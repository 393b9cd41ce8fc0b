/*
 * Binds the cms_item_title layout, rooted in a RelativeLayout, to a subtitle image, a subtitle
 * row, two text views and the root itself. bind resolves iv_sub_title, ll_sub_title, tv_sub_title
 * and tv_title in that order and throws on the first missing one. llCmsTitle is taken from the
 * root rather than looked up, so it and getRoot return the same view. A returned binding holds
 * every field non-null.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubTitle;

  /**
   * Always the same object as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout llCmsTitle;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so rootView and llCmsTitle arrive as the same reference.
   */
  private CmsItemTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSubTitle,
      @NonNull RelativeLayout llCmsTitle, @NonNull LinearLayout llSubTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSubTitle = ivSubTitle;
    this.llCmsTitle = llCmsTitle;
    this.llSubTitle = llSubTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off and done below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cms_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break reports the exact missing view. For
    // example, if only tv_sub_title is absent, iv_sub_title and ll_sub_title pass and the message
    // names tv_sub_title.
    missingId: {
      id = R.id.iv_sub_title;
      ImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. The cast runs after iv_sub_title
      // is found, so a root of another type fails here with ClassCastException.
      RelativeLayout llCmsTitle = (RelativeLayout) rootView;

      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CmsItemTitleBinding((RelativeLayout) rootView, ivSubTitle, llCmsTitle, llSubTitle,
          tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
