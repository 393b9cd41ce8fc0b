/*
 * Wraps a layout whose root is itself a PlayerView, exposing it both through getRoot() and as
 * pvVideoPlayView. Bind does no child lookups and only casts the root.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.common.video.PlayerView;
import com.i61.draw.live.R;

public final class VideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final PlayerView pvVideoPlayView;

  private VideoPlayActivityBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView pvVideoPlayView) {
    this.rootView = rootView;
    this.pvVideoPlayView = pvVideoPlayView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayActivityBinding bind(@NonNull View rootView) {
    // The only required view is the root itself, so the only check is for a null argument rather
    // than a child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a PlayerView.
    PlayerView pvVideoPlayView = (PlayerView) rootView;

    return new VideoPlayActivityBinding((PlayerView) rootView, pvVideoPlayView);
  }
}
