/*
 * Wraps the item_logistics_header layout, which exposes no child views. The binding only gives
 * typed access to the root LinearLayout, either created by inflate or passed to bind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class ItemLogisticsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLogisticsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logistics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsHeaderBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else touches rootView before the cast, and casting null does not
    // throw. This check keeps getRoot from ever returning null; a null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type throws a ClassCastException here.
    return new ItemLogisticsHeaderBinding((LinearLayout) rootView);
  }
}
