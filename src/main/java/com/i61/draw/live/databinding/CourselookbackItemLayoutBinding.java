/*
 * Wraps the views of the courselookback_item_layout resource, a RelativeLayout root with seven
 * required children: five TextViews, a RoundImageView2 and an ImageView. Both inflate overloads
 * end in bind, which looks the children up by id in a fixed order and exits the labeled block at
 * the first one absent. Otherwise it builds a binding, whose fields never change, around the root
 * cast to RelativeLayout.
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

public final class CourselookbackItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backDay;

  @NonNull
  public final TextView beginClassTIme;

  @NonNull
  public final TextView courseDuration;

  @NonNull
  public final RoundImageView2 courseImage;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseType;

  @NonNull
  public final ImageView imageView;

  private CourselookbackItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backDay, @NonNull TextView beginClassTIme,
      @NonNull TextView courseDuration, @NonNull RoundImageView2 courseImage,
      @NonNull TextView courseName, @NonNull TextView courseType, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.backDay = backDay;
    this.beginClassTIme = beginClassTIme;
    this.courseDuration = courseDuration;
    this.courseImage = courseImage;
    this.courseName = courseName;
    this.courseType = courseType;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourselookbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourselookbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching is a separate step so
    // bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.courselookback_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourselookbackItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it identifies the absent view for the
    // error message.
    int id;
    missingId: {
      id = R.id.backDay;
      TextView backDay = ViewBindings.findChildViewById(rootView, id);
      if (backDay == null) {
        break missingId;
      }

      id = R.id.beginClassTIme;
      TextView beginClassTIme = ViewBindings.findChildViewById(rootView, id);
      if (beginClassTIme == null) {
        break missingId;
      }

      id = R.id.courseDuration;
      TextView courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
        break missingId;
      }

      id = R.id.courseImage;
      RoundImageView2 courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.courseType;
      TextView courseType = ViewBindings.findChildViewById(rootView, id);
      if (courseType == null) {
        break missingId;
      }

      // Checked last, so an absent imageView is reported only when the other six views are
      // present.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // All seven views were found; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new CourselookbackItemLayoutBinding((RelativeLayout) rootView, backDay,
          beginClassTIme, courseDuration, courseImage, courseName, courseType, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind with a NullPointerException rather than returning a binding with a null
    // field, which keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
