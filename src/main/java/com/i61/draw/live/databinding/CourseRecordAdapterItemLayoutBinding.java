/*
 * Wraps the views of the course_record_adapter_item_layout resource, a RelativeLayout root with
 * six required children, including a RoundImageView2 from the com.i61.module.base.widget package.
 * The inflate overloads create the tree and pass it to bind, which looks up each child by id in
 * order. At the first absent child it leaves the labeled block and throws with that child's
 * resource name; otherwise it builds the binding around the root cast to RelativeLayout.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView2;

public final class CourseRecordAdapterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout coverView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView videoContent;

  @NonNull
  public final TextView videoDuring;

  @NonNull
  public final RoundImageView2 videoImg;

  @NonNull
  public final TextView videoTitle;

  private CourseRecordAdapterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coverView, @NonNull ImageView imageView7,
      @NonNull TextView videoContent, @NonNull TextView videoDuring,
      @NonNull RoundImageView2 videoImg, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.imageView7 = imageView7;
    this.videoContent = videoContent;
    this.videoDuring = videoDuring;
    this.videoImg = videoImg;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecordAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; the parent, when given, only informs the layout params,
    // and the root is added by hand if requested.
    View root = inflater.inflate(R.layout.course_record_adapter_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordAdapterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      RelativeLayout coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.videoContent;
      TextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoDuring;
      TextView videoDuring = ViewBindings.findChildViewById(rootView, id);
      if (videoDuring == null) {
        break missingId;
      }

      id = R.id.videoImg;
      // The view with this id must be a RoundImageView2 or a subclass, because the lookup result
      // is assigned to that type.
      RoundImageView2 videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return a view; a root that is not a RelativeLayout makes
      // the cast throw.
      return new CourseRecordAdapterItemLayoutBinding((RelativeLayout) rootView, coverView,
          imageView7, videoContent, videoDuring, videoImg, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
