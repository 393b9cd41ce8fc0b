/*
 * Holds typed references into an item_live_holder layout: a RelativeLayout root and four required
 * descendants. inflate builds the layout and passes it to bind. bind looks up each child under the
 * root and only then constructs the binding, so every public field is non-null once an instance
 * exists.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemLiveHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields all lie beneath this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraError;

  @NonNull
  public final RelativeLayout lltUserInfo;

  @NonNull
  public final TextView tvwNickname;

  @NonNull
  public final FrameLayout videoViewContainer;

  private ItemLiveHolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cameraError,
      @NonNull RelativeLayout lltUserInfo, @NonNull TextView tvwNickname,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.cameraError = cameraError;
    this.lltUserInfo = lltUserInfo;
    this.tvwNickname = tvwNickname;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHolderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order camera_error, llt_user_info, tvw_nickname, video_view_container.
    // findChildViewById searches only the root's descendants, not the root itself. The first null
    // leaves id on that view for the message below.
    missingId: {
      id = R.id.camera_error;
      ImageView cameraError = ViewBindings.findChildViewById(rootView, id);
      if (cameraError == null) {
        break missingId;
      }

      id = R.id.llt_user_info;
      RelativeLayout lltUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltUserInfo == null) {
        break missingId;
      }

      id = R.id.tvw_nickname;
      TextView tvwNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvwNickname == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new ItemLiveHolderBinding((RelativeLayout) rootView, cameraError, lltUserInfo,
          tvwNickname, videoViewContainer);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so the exception names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
