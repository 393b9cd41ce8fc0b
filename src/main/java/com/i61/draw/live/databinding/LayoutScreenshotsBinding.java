/*
 * Inflates or binds layout_screenshots and holds typed references to its RelativeLayout root and
 * five views: four children found by id and one field that is the root itself. Both inflate
 * overloads hand the inflated view to bind, which checks each child in order and throws with the
 * name of the first id it does not find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutScreenshotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvArtwork;

  @NonNull
  public final ImageView imvFrame;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than looking it
   * up.
   */
  @NonNull
  public final RelativeLayout rlShareContent;

  @NonNull
  public final TextView tvwStudent;

  @NonNull
  public final TextView tvwTitle;

  private LayoutScreenshotsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvArtwork,
      @NonNull ImageView imvFrame, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlShareContent, @NonNull TextView tvwStudent,
      @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.imvArtwork = imvArtwork;
    this.imvFrame = imvFrame;
    this.llContent = llContent;
    this.rlShareContent = rlShareContent;
    this.tvwStudent = tvwStudent;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than the parent;
    // attaching is done explicitly below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_screenshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imv_artwork;
      ImageView imvArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imvArtwork == null) {
        break missingId;
      }

      id = R.id.imv_frame;
      ImageView imvFrame = ViewBindings.findChildViewById(rootView, id);
      if (imvFrame == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This field is the root itself, so there is no lookup or null check and id keeps
      // R.id.ll_content. The two later lookups still overwrite id before any break.
      RelativeLayout rlShareContent = (RelativeLayout) rootView;

      id = R.id.tvw_student;
      TextView tvwStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvwStudent == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      return new LayoutScreenshotsBinding((RelativeLayout) rootView, imvArtwork, imvFrame,
          llContent, rlShareContent, tvwStudent, tvwTitle);
    }
    // For example, if tvw_title is absent, id was set to R.id.tvw_title just before its null
    // check, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
