/*
 * Inflates the RelativeLayout-rooted item layout cms_inner_item_operation_pos_2, or wraps an
 * existing view, and exposes an icon, two text views and three plain views as final fields. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and throws on the
 * first one it cannot find, so a returned binding always holds six non-null children. The instance
 * holds no other state; callers read its fields once it is built.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsInnerItemOperationPos2Binding implements ViewBinding {
  /**
   * Private and handed out only through getRoot. It is typed as RelativeLayout because bind casts
   * the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHint;

  @NonNull
  public final View vLineHor;

  @NonNull
  public final View vLineVer;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private CmsInnerItemOperationPos2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvSubText, @NonNull TextView tvTitle,
      @NonNull View vHint, @NonNull View vLineHor, @NonNull View vLineVer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
    this.vHint = vHint;
    this.vLineHor = vLineHor;
    this.vLineVer = vLineVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsInnerItemOperationPos2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsInnerItemOperationPos2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view. The add happens below, and only on request. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cms_inner_item_operation_pos_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsInnerItemOperationPos2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if iv_icon and tv_sub_text are found but tv_title is not, the exception message
    // carries the resource name of tv_title.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_hint;
      View vHint = ViewBindings.findChildViewById(rootView, id);
      if (vHint == null) {
        break missingId;
      }

      id = R.id.v_line_hor;
      View vLineHor = ViewBindings.findChildViewById(rootView, id);
      if (vLineHor == null) {
        break missingId;
      }

      id = R.id.v_line_ver;
      View vLineVer = ViewBindings.findChildViewById(rootView, id);
      if (vLineVer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new CmsInnerItemOperationPos2Binding((RelativeLayout) rootView, ivIcon, tvSubText,
          tvTitle, vHint, vLineHor, vLineVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
