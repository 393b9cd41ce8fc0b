/*
 * Binds home_page_recommend_item, a CardView root with an image child and a text child, to typed
 * references. The inflate methods produce the tree and call bind, which resolves the image id
 * first and the text id second. It returns the binding only when both exist; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageRecommendItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as CardView, narrowing the View type that ViewBinding declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivHomePageRecommendImage;

  @NonNull
  public final TextView tvHomePageRecommendText;

  private HomePageRecommendItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivHomePageRecommendImage,
      @NonNull TextView tvHomePageRecommendText) {
    this.rootView = rootView;
    this.ivHomePageRecommendImage = ivHomePageRecommendImage;
    this.tvHomePageRecommendText = tvHomePageRecommendText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the card's own layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageRecommendItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_home_page_recommend_image;
      // For example, if iv_home_page_recommend_image is absent, the block breaks here and
      // tv_home_page_recommend_text is never looked up.
      AppCompatImageView ivHomePageRecommendImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePageRecommendImage == null) {
        break missingId;
      }

      id = R.id.tv_home_page_recommend_text;
      TextView tvHomePageRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageRecommendText == null) {
        break missingId;
      }

      return new HomePageRecommendItemBinding((CardView) rootView, ivHomePageRecommendImage,
          tvHomePageRecommendText);
    }
    // The message carries the resource name rather than the raw int id, so the failing child can
    // be identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
