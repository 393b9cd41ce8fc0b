/*
 * Binds home_page_video_item, a LinearLayout root, to its AppCompatImageView and SmartTextView
 * children. Both inflate methods end in bind, which finds the image id, then the text id, and
 * builds the binding only once both are present. The first absent one is reported through a
 * NullPointerException with its resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.SmartTextView;
import com.i61.draw.live.R;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHomePageVideoImage;

  /**
   * Typed as SmartTextView, so bind requires the view under tv_home_page_video_text to be that
   * class or a subclass; any other class throws a ClassCastException in bind.
   */
  @NonNull
  public final SmartTextView tvHomePageVideoText;

  private HomePageVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHomePageVideoImage,
      @NonNull SmartTextView tvHomePageVideoText) {
    this.rootView = rootView;
    this.ivHomePageVideoImage = ivHomePageVideoImage;
    this.tvHomePageVideoText = tvHomePageVideoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the LinearLayout root rather than parent,
    // which bind then casts.
    View root = inflater.inflate(R.layout.home_page_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageVideoItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_home_page_video_image;
      AppCompatImageView ivHomePageVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePageVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_home_page_video_text;
      SmartTextView tvHomePageVideoText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageVideoText == null) {
        break missingId;
      }

      // Both lookups succeeded here, so the cast of rootView to LinearLayout is the last check
      // that can fail.
      return new HomePageVideoItemBinding((LinearLayout) rootView, ivHomePageVideoImage,
          tvHomePageVideoText);
    }
    // getResourceName converts the int id into its package:type/entry name so the message is
    // readable. For example, if only tv_home_page_video_text is missing, that name is shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
