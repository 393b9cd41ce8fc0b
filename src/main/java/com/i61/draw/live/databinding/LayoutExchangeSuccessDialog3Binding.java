/*
 * Binds the layout_exchange_success_dialog3 layout, whose root is a ConstraintLayout, to typed
 * references for five of its child views. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind finds every child before it builds the object, so an
 * instance never holds a null view, and the first absent id stops it with a NullPointerException
 * naming that id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutExchangeSuccessDialog3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RelativeLayout layCdkey;

  @NonNull
  public final TextView tvContentCdkey;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is set
   * once here and never changes.
   */
  private LayoutExchangeSuccessDialog3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull TextView copy, @NonNull RelativeLayout layCdkey,
      @NonNull TextView tvContentCdkey, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.copy = copy;
    this.layCdkey = layCdkey;
    this.tvContentCdkey = tvContentCdkey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeSuccessDialog3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * params and addView does any attaching; attachToParent true with a null parent makes addView
   * throw a NullPointerException.
   */
  @NonNull
  public static LayoutExchangeSuccessDialog3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exchange_success_dialog3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeSuccessDialog3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      // findChildViewById returns a type inferred from the assignment, so a view with this id that
      // is not a TextView throws ClassCastException here rather than giving null.
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.lay_cdkey;
      RelativeLayout layCdkey = ViewBindings.findChildViewById(rootView, id);
      if (layCdkey == null) {
        break missingId;
      }

      id = R.id.tv_content_cdkey;
      TextView tvContentCdkey = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCdkey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutExchangeSuccessDialog3Binding((ConstraintLayout) rootView, confirmBtn, copy,
          layCdkey, tvContentCdkey, tvTitle);
    }
    // id still holds the value set just before the break, for example R.id.lay_cdkey when only
    // that child is absent, so the message ends in id/lay_cdkey; the label and this variable may
    // share a name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
