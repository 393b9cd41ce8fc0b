/*
 * Binds the cms_image layout to its single LinearLayout, cmsImageModule, inside a ConstraintLayout
 * root. inflate always ends in bind, which throws NullPointerException naming cms_image_module if
 * that child is absent.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cmsImageModule;

  private CmsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cmsImageModule) {
    this.rootView = rootView;
    this.cmsImageModule = cmsImageModule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container-derived layout params until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches the view and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cms_image_module;
      LinearLayout cmsImageModule = ViewBindings.findChildViewById(rootView, id);
      if (cmsImageModule == null) {
        break missingId;
      }

      return new CmsImageBinding((ConstraintLayout) rootView, cmsImageModule);
    }
    // Reached only through the break, so id names cms_image_module.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
