/*
 * Binds the ConstraintLayout-rooted cms_inner_rv layout to a RecyclerView and a ShadowLayout. Both
 * inflate overloads end in bind, which resolves rv and then v_shadow_layout, and throws with the
 * ID of the first one not found. A returned binding holds both views non-null.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;
import com.lihang.ShadowLayout;

public final class CmsInnerRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as the library's ShadowLayout, so the view inflated under v_shadow_layout must be of
   * that class or a subclass.
   */
  @NonNull
  public final ShadowLayout vShadowLayout;

  private CmsInnerRvBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull ShadowLayout vShadowLayout) {
    this.rootView = rootView;
    this.rv = rv;
    this.vShadowLayout = vShadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsInnerRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsInnerRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does so only when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cms_inner_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsInnerRvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If v_shadow_layout is missing, rv has already been found, and id equals R.id.v_shadow_layout
    // when the block breaks.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_shadow_layout;
      ShadowLayout vShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShadowLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type.
      return new CmsInnerRvBinding((ConstraintLayout) rootView, rv, vShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
