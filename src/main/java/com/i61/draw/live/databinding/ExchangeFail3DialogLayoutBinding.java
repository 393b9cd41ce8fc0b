/*
 * Binds a layout whose root is a ConstraintLayout and exposes six of its descendants as non-null
 * final fields. Both inflate overloads end in bind, which checks the six IDs one after another and
 * creates the object only when every view is present. Otherwise it throws, naming the first ID it
 * could not find.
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

public final class ExchangeFail3DialogLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind means a root that is not a ConstraintLayout
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView drawCoinLogo;

  @NonNull
  public final TextView failMsg;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final TextView giftName;

  private ExchangeFail3DialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView close, @NonNull ImageView drawCoinLogo, @NonNull TextView failMsg,
      @NonNull TextView failTitle, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.drawCoinLogo = drawCoinLogo;
    this.failMsg = failMsg;
    this.failTitle = failTitle;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFail3DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFail3DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the flag is false; parent, if given, only provides
    // layout params for the root.
    View root = inflater.inflate(R.layout.exchange_fail3_dialog_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExchangeFail3DialogLayoutBinding.bind(root);
  }

  @NonNull
  public static ExchangeFail3DialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are missing
      // only the earliest in this sequence is reported.
      id = R.id.bg;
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

      id = R.id.fail_msg;
      TextView failMsg = ViewBindings.findChildViewById(rootView, id);
      if (failMsg == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      return new ExchangeFail3DialogLayoutBinding((ConstraintLayout) rootView, bg, close,
          drawCoinLogo, failMsg, failTitle, giftName);
    }
    // id still holds the ID that failed: if only gift_name is absent, the five earlier lookups
    // succeed, then the break leaves id at R.id.gift_name and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
