/*
 * Binds the cms_banner_inner layout, exposing its content image, card and placeholder image as
 * final fields under a ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind checks the three children in order and stops at the first absent one, so a returned binding
 * never holds a null field.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;

public final class CmsBannerInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cmsBannerInnerContent;

  @NonNull
  public final CardView cmsBannerInnerImageCard;

  @NonNull
  public final ImageView ivPlaceHolder;

  private CmsBannerInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cmsBannerInnerContent,
      @NonNull CardView cmsBannerInnerImageCard, @NonNull ImageView ivPlaceHolder) {
    this.rootView = rootView;
    this.cmsBannerInnerContent = cmsBannerInnerContent;
    this.cmsBannerInnerImageCard = cmsBannerInnerImageCard;
    this.ivPlaceHolder = ivPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsBannerInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root's layout_ attributes get no container to
    // build params from until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsBannerInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching is left to addView. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.cms_banner_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsBannerInnerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Lookups run in the
    // order content, card, placeholder, so the exception names the first one missing, and later
    // lookups are skipped.
    missingId: {
      id = R.id.cms_banner_inner_content;
      AppCompatImageView cmsBannerInnerContent = ViewBindings.findChildViewById(rootView, id);
      if (cmsBannerInnerContent == null) {
        break missingId;
      }

      id = R.id.cms_banner_inner_image_card;
      CardView cmsBannerInnerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (cmsBannerInnerImageCard == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      return new CmsBannerInnerBinding((ConstraintLayout) rootView, cmsBannerInnerContent,
          cmsBannerInnerImageCard, ivPlaceHolder);
    }
    // getResourceName turns the numeric ID into its resource name so the NullPointerException
    // message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
