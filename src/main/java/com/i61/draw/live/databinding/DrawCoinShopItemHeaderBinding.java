/*
 * Binds the draw_coin_shop_item_header layout: balance and its tips, a coin icon, a hat image,
 * record and winCoin texts, plus two plain views named for a button background and a divider.
 * Views come either from inflate, which builds the tree and delegates, or from bind on an existing
 * root. bind resolves eight children in order and throws on the first missing one, so every field
 * of a returned binding is non-null.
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

public final class DrawCoinShopItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceTips;

  /**
   * buttonLayoutBg and dividerLine are typed only as View, so any view class under these ids is
   * accepted; only their presence is checked.
   */
  @NonNull
  public final View buttonLayoutBg;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView drawCoinIcon;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView winCoin;

  private DrawCoinShopItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balance, @NonNull TextView balanceTips, @NonNull View buttonLayoutBg,
      @NonNull View dividerLine, @NonNull ImageView drawCoinIcon, @NonNull ImageView hat,
      @NonNull TextView record, @NonNull TextView winCoin) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceTips = balanceTips;
    this.buttonLayoutBg = buttonLayoutBg;
    this.dividerLine = dividerLine;
    this.drawCoinIcon = drawCoinIcon;
    this.hat = hat;
    this.record = record;
    this.winCoin = winCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCoinShopItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawCoinShopItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the optional parent only supplies LayoutParams. The addView below
    // attaches the view, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.draw_coin_shop_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawCoinShopItemHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // All eight lookups share one id variable. Each overwrite happens just before its lookup, so
    // when a break occurs id still holds the id that was not found. For example, a missing hat
    // means balance through drawCoinIcon were found, and the message names hat.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_tips;
      TextView balanceTips = ViewBindings.findChildViewById(rootView, id);
      if (balanceTips == null) {
        break missingId;
      }

      id = R.id.button_layout_bg;
      View buttonLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutBg == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.draw_coin_icon;
      ImageView drawCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawCoinIcon == null) {
        break missingId;
      }

      id = R.id.hat;
      ImageView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.win_coin;
      TextView winCoin = ViewBindings.findChildViewById(rootView, id);
      if (winCoin == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; the constructor only stores the
      // references.
      return new DrawCoinShopItemHeaderBinding((ConstraintLayout) rootView, balance, balanceTips,
          buttonLayoutBg, dividerLine, drawCoinIcon, hat, record, winCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
