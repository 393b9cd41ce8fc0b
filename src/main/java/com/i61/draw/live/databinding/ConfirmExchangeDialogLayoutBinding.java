/*
 * Wraps the views of the confirm_exchange_dialog_layout resource so callers reach each required
 * child through a final field rather than through repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up nine children by id, stops at the first one
 * that is absent, and otherwise builds the binding around the root cast to ConstraintLayout. The
 * fields never change after construction.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ConfirmExchangeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView drawCoinLogo;

  @NonNull
  public final TextView giftDes;

  @NonNull
  public final LinearLayout giftDesLayout;

  @NonNull
  public final ImageView giftLogo;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  private ConfirmExchangeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView confirmBtn, @NonNull ImageView drawCoinLogo,
      @NonNull TextView giftDes, @NonNull LinearLayout giftDesLayout, @NonNull ImageView giftLogo,
      @NonNull TextView giftName, @NonNull TextView price, @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.drawCoinLogo = drawCoinLogo;
    this.giftDes = giftDes;
    this.giftDesLayout = giftDesLayout;
    this.giftLogo = giftLogo;
    this.giftName = giftName;
    this.price = price;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmExchangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller must
    // attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmExchangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // adding the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.confirm_exchange_dialog_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmExchangeDialogLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it still holds the id of the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.close;
      // Lookups search below rootView and run in this fixed order, so if several views are absent
      // only the first one found missing is reported.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.draw_coin_logo;
      ImageView drawCoinLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawCoinLogo == null) {
        break missingId;
      }

      id = R.id.gift_des;
      TextView giftDes = ViewBindings.findChildViewById(rootView, id);
      if (giftDes == null) {
        break missingId;
      }

      id = R.id.gift_des_layout;
      LinearLayout giftDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDesLayout == null) {
        break missingId;
      }

      id = R.id.gift_logo;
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

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ConfirmExchangeDialogLayoutBinding((ConstraintLayout) rootView, close, confirmBtn,
          drawCoinLogo, giftDes, giftDesLayout, giftLogo, giftName, price, priceLayout);
    }
    // Converts the numeric id to a resource name of the form package:id/price when, for example,
    // the price view is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
