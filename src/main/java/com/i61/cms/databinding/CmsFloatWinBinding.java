/*
 * Binds the cms_float_win layout to its single AppCompatImageView, ivFloatWin, under a
 * ConstraintLayout root. inflate creates the views and passes them to bind. bind throws
 * NullPointerException naming iv_float_win if that child is absent.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsFloatWinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFloatWin;

  private CmsFloatWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFloatWin) {
    this.rootView = rootView;
    this.ivFloatWin = ivFloatWin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsFloatWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsFloatWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView performs the attach and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_float_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsFloatWinBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only be reached through a missing iv_float_win, so
    // id always holds that ID there.
    missingId: {
      id = R.id.iv_float_win;
      AppCompatImageView ivFloatWin = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatWin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CmsFloatWinBinding((ConstraintLayout) rootView, ivFloatWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
