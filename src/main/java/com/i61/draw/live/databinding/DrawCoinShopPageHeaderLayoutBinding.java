/*
 * Binds the draw_coin_shop_page_header_layout views (back and questions images and a title) into a
 * caller-supplied parent. inflate requires the parent, inflates into it with attachment, and then
 * binds against the parent itself. As a result, getRoot returns that parent, not a fresh view.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DrawCoinShopPageHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class because the root is whatever parent was
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView questions;

  @NonNull
  public final TextView title;

  private DrawCoinShopPageHeaderLayoutBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView questions, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.questions = questions;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCoinShopPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed and parent is the view searched.
    inflater.inflate(R.layout.draw_coin_shop_page_header_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawCoinShopPageHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.questions;
      ImageView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View that contains the three ids.
      return new DrawCoinShopPageHeaderLayoutBinding(rootView, back, questions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
