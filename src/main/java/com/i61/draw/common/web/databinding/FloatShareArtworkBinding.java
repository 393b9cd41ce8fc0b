/*
 * Gives typed access to the float_share_artwork layout: a LinearLayout root holding a
 * RelativeLayout hint container and a hint text view. inflate builds the tree and hands it to
 * bind. bind finds both children by id in a fixed order and throws, naming the first id it cannot
 * find.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class FloatShareArtworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final TextView tvwHint;

  private FloatShareArtworkBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlHint,
      @NonNull TextView tvwHint) {
    this.rootView = rootView;
    this.rlHint = rlHint;
    this.tvwHint = tvwHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatShareArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until the caller adds the
    // view with its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatShareArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. The
    // parent is used only for layout params here, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.float_share_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatShareArtworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl_hint is checked before tvw_hint, so when both are absent the message names rl_hint.
      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tvw_hint;
      TextView tvwHint = ViewBindings.findChildViewById(rootView, id);
      if (tvwHint == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException at this point.
      return new FloatShareArtworkBinding((LinearLayout) rootView, rlHint, tvwHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
