/*
 * Gives typed access to the views of the view_common_title layout: a ConstraintLayout root that
 * also serves as titleLayout, an ImageView, a RelativeLayout and five TextViews. Both inflate
 * methods end in bind, which resolves each child id in turn. The first failed lookup aborts
 * construction with a NullPointerException naming that id, so a returned binding has every field
 * set.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ViewCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final RelativeLayout coinShareLayout;

  @NonNull
  public final TextView textView51;

  /**
   * Refers to the root view itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvwBack;

  @NonNull
  public final TextView tvwClose;

  @NonNull
  public final TextView tvwSave;

  @NonNull
  public final TextView tvwTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewCommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
      @NonNull RelativeLayout coinShareLayout, @NonNull TextView textView51,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvwBack,
      @NonNull TextView tvwClose, @NonNull TextView tvwSave, @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinShareLayout = coinShareLayout;
    this.textView51 = textView51;
    this.titleLayout = titleLayout;
    this.tvwBack = tvwBack;
    this.tvwClose = tvwClose;
    this.tvwSave = tvwSave;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the view detached and its root layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent. The
    // addView below then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error message: with both coin_icon and tvw_title absent, the
      // exception names coin_icon.
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_share_layout;
      RelativeLayout coinShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinShareLayout == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // The root is used as titleLayout directly, with no id lookup that could fail.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.tvw_back;
      TextView tvwBack = ViewBindings.findChildViewById(rootView, id);
      if (tvwBack == null) {
        break missingId;
      }

      id = R.id.tvw_close;
      TextView tvwClose = ViewBindings.findChildViewById(rootView, id);
      if (tvwClose == null) {
        break missingId;
      }

      id = R.id.tvw_save;
      TextView tvwSave = ViewBindings.findChildViewById(rootView, id);
      if (tvwSave == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      return new ViewCommonTitleBinding((ConstraintLayout) rootView, coinIcon, coinShareLayout,
          textView51, titleLayout, tvwBack, tvwClose, tvwSave, tvwTitle);
    }
    // getResourceName turns the int id into its package:type/entry name. A view that is present
    // but of the wrong class never gets here; it fails with ClassCastException at its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
