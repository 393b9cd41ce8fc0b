/*
 * Binds message_date_tips_layout: the root ConstraintLayout, exposed twice as rootView and
 * dateTips, and one required TextView, tvwTime. inflate hands the new root to bind, which casts
 * the root and throws NullPointerException naming tvw_time if that child is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class MessageDateTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate view: bind assigns the same cast root here and to rootView.
   */
  @NonNull
  public final ConstraintLayout dateTips;

  @NonNull
  public final TextView tvwTime;

  private MessageDateTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateTips, @NonNull TextView tvwTime) {
    this.rootView = rootView;
    this.dateTips = dateTips;
    this.tvwTime = tvwTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDateTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDateTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a given
    // parent only shapes layout params unless attachToParent adds the root to it afterwards.
    View root = inflater.inflate(R.layout.message_date_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDateTipsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // child lookup runs.
      ConstraintLayout dateTips = (ConstraintLayout) rootView;

      id = R.id.tvw_time;
      TextView tvwTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwTime == null) {
        break missingId;
      }

      return new MessageDateTipsLayoutBinding((ConstraintLayout) rootView, dateTips, tvwTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
