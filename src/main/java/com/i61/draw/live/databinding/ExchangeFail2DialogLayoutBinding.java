/*
 * Holds typed references to the root and seven descendants of one layout, each taken as a non-null
 * final field. Both inflate overloads end in bind, which looks each child up by ID in a fixed
 * order and builds the object only when all seven are found. If any is missing, bind throws, so no
 * partly filled instance ever exists.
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

public final class ExchangeFail2DialogLayoutBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the bound view to ConstraintLayout, so a layout with
   * another root type fails there with ClassCastException.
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
  public final ImageView giftLogo;

  @NonNull
  public final TextView giftName;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned a
   * view.
   */
  private ExchangeFail2DialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView close, @NonNull ImageView drawCoinLogo, @NonNull TextView failMsg,
      @NonNull TextView failTitle, @NonNull ImageView giftLogo, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.drawCoinLogo = drawCoinLogo;
    this.failMsg = failMsg;
    this.failTitle = failTitle;
    this.giftLogo = giftLogo;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFail2DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFail2DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params here; attaching is
    // left to the addView below so it happens at most once.
    View root = inflater.inflate(R.layout.exchange_fail2_dialog_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so a caller asking
    // to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExchangeFail2DialogLayoutBinding.bind(root);
  }

  @NonNull
  public static ExchangeFail2DialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new ExchangeFail2DialogLayoutBinding((ConstraintLayout) rootView, bg, close,
          drawCoinLogo, failMsg, failTitle, giftLogo, giftName);
    }
    // Reached only by a break, with id holding the first ID not found: if fail_msg is absent, bg,
    // close and drawCoinLogo are found first, id stays at R.id.fail_msg, and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
