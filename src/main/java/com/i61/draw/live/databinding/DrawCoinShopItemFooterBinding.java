/*
 * Binds the draw_coin_shop_item_footer layout, whose only bound view is its own root. inflate
 * creates the root and bind wraps it with no child lookup, so the footer field and getRoot return
 * the same ConstraintLayout.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class DrawCoinShopItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footer;

  private DrawCoinShopItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCoinShopItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawCoinShopItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from parent when it is non-null. The view is added to parent only below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.draw_coin_shop_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawCoinShopItemFooterBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException whose message is just "rootView", before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout footer = (ConstraintLayout) rootView;

    return new DrawCoinShopItemFooterBinding((ConstraintLayout) rootView, footer);
  }
}
