/*
 * Binds the layout_exchange_success_dialog layout, rooted in a ConstraintLayout, to six child
 * views: one plain View, three ImageViews and two TextViews. The inflate overloads both finish in
 * bind, which checks the children one by one in a fixed order. It builds the object only when all
 * six are present; the first missing id stops it with a NullPointerException naming that id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutExchangeSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView drawCoinLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView successTips;

  @NonNull
  public final TextView successTips2;

  /**
   * Reached only from bind, so every argument has already been checked for null; the fields keep
   * these references for the life of the binding.
   */
  private LayoutExchangeSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView close, @NonNull ImageView drawCoinLogo, @NonNull ImageView logo,
      @NonNull TextView successTips, @NonNull TextView successTips2) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.drawCoinLogo = drawCoinLogo;
    this.logo = logo;
    this.successTips = successTips;
    this.successTips2 = successTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here so that addView does the attaching only when asked, which
   * requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LayoutExchangeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exchange_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeSuccessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bg;
      // bg is accepted as any View, so only its presence is checked, never its class.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.draw_coin_logo;
      ImageView drawCoinLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawCoinLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.success_tips;
      TextView successTips = ViewBindings.findChildViewById(rootView, id);
      if (successTips == null) {
        break missingId;
      }

      id = R.id.success_tips2;
      TextView successTips2 = ViewBindings.findChildViewById(rootView, id);
      if (successTips2 == null) {
        break missingId;
      }

      // The root is cast only after all six children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutExchangeSuccessDialogBinding((ConstraintLayout) rootView, bg, close,
          drawCoinLogo, logo, successTips, successTips2);
    }
    // Because the lookups run in order, when both close and logo are absent the message names
    // close and logo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
