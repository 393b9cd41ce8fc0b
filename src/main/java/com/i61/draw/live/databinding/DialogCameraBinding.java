/*
 * Gives typed access to the dialog_camera resource: a LinearLayout root holding the TextViews
 * tvwCancel, tvwSelectPhoto and tvwTakePhoto. Both inflate overloads delegate to bind, which
 * resolves the three ids in turn. The binding is returned only when all three resolve; otherwise a
 * NullPointerException names the first one that is missing.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvwCancel;

  @NonNull
  public final TextView tvwSelectPhoto;

  @NonNull
  public final TextView tvwTakePhoto;

  private DialogCameraBinding(@NonNull LinearLayout rootView, @NonNull TextView tvwCancel,
      @NonNull TextView tvwSelectPhoto, @NonNull TextView tvwTakePhoto) {
    this.rootView = rootView;
    this.tvwCancel = tvwCancel;
    this.tvwSelectPhoto = tvwSelectPhoto;
    this.tvwTakePhoto = tvwTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is supplied, so nothing is attached
    // and the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Each assignment to id comes before its lookup, so on a break id names the lookup that
    // failed. The order here decides which missing view is reported first.
    missingId: {
      id = R.id.tvw_cancel;
      TextView tvwCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvwCancel == null) {
        break missingId;
      }

      id = R.id.tvw_select_photo;
      TextView tvwSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvwSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tvw_take_photo;
      TextView tvwTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvwTakePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new DialogCameraBinding((LinearLayout) rootView, tvwCancel, tvwSelectPhoto,
          tvwTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
