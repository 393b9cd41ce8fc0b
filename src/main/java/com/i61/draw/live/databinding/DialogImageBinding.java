/*
 * Gives typed access to the dialog_image resource: a RelativeLayout root holding one ImageView,
 * imvImg. The inflate overloads pass the inflated root to bind, which finds imv_img and builds the
 * holder, or throws if it is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvImg;

  private DialogImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvImg) {
    this.rootView = rootView;
    this.imvImg = imvImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is the layout root; addView attaches
    // afterwards when asked to, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // With a single required view, reaching the code after this block always means imv_img was not
    // found.
    missingId: {
      id = R.id.imv_img;
      ImageView imvImg = ViewBindings.findChildViewById(rootView, id);
      if (imvImg == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a RelativeLayout.
      return new DialogImageBinding((RelativeLayout) rootView, imvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
