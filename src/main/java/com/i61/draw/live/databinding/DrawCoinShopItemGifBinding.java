/*
 * Binds the draw_coin_shop_item_gif layout, turning a gift's logo, name, description, price, price
 * tips and exchange view into typed fields. inflate builds the view tree and hands the root to
 * bind. bind looks up the six children in a fixed order and stops at the first one absent. The
 * binding holds no state beyond these view references.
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

public final class DrawCoinShopItemGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final TextView giftDes;

  @NonNull
  public final ImageView giftLogo;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTips;

  private DrawCoinShopItemGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exchange, @NonNull TextView giftDes, @NonNull ImageView giftLogo,
      @NonNull TextView giftName, @NonNull TextView price, @NonNull TextView priceTips) {
    this.rootView = rootView;
    this.exchange = exchange;
    this.giftDes = giftDes;
    this.giftLogo = giftLogo;
    this.giftName = giftName;
    this.price = price;
    this.priceTips = priceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCoinShopItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawCoinShopItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent adds the root with
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.draw_coin_shop_item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawCoinShopItemGifBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in the order shown, so the exception names the first missing id in that order.
    // For example, if both gift_des and price are absent, the message ends with gift_des's
    // resource name and price is never checked.
    missingId: {
      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.gift_des;
      TextView giftDes = ViewBindings.findChildViewById(rootView, id);
      if (giftDes == null) {
        break missingId;
      }

      id = R.id.gift_logo;
      // giftLogo is the only non-text view. The lookup's result is assigned as ImageView, so a
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view exception.
      ImageView giftLogo = ViewBindings.findChildViewById(rootView, id);
      if (giftLogo == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_tips;
      TextView priceTips = ViewBindings.findChildViewById(rootView, id);
      if (priceTips == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout root.
      return new DrawCoinShopItemGifBinding((ConstraintLayout) rootView, exchange, giftDes,
          giftLogo, giftName, price, priceTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
