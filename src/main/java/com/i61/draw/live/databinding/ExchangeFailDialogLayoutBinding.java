/*
 * Exposes the ConstraintLayout root and six descendants of one layout as non-null final fields.
 * The inflate overloads inflate the layout, optionally add it to a parent, and hand the root to
 * bind. bind resolves each ID in turn and either builds the object or throws for the first view it
 * cannot find.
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

public final class ExchangeFailDialogLayoutBinding implements ViewBinding {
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
  public final ImageView logo;

  /**
   * Private, so bind is the only caller, and only after all six lookups have succeeded; every
   * field is therefore non-null for the life of the object.
   */
  private ExchangeFailDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView close, @NonNull ImageView drawCoinLogo, @NonNull TextView failMsg,
      @NonNull TextView failTitle, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.drawCoinLogo = drawCoinLogo;
    this.failMsg = failMsg;
    this.failTitle = failTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only for the root's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.exchange_fail_dialog_layout, parent, false);
    // A true flag with a null parent fails with NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExchangeFailDialogLayoutBinding.bind(root);
  }

  @NonNull
  public static ExchangeFailDialogLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even when all six
      // children were found.
      return new ExchangeFailDialogLayoutBinding((ConstraintLayout) rootView, bg, close,
          drawCoinLogo, failMsg, failTitle, logo);
    }
    // Only a break lands here, with id set to the first missing view: if logo alone is absent, the
    // earlier five lookups pass and id is left at R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
