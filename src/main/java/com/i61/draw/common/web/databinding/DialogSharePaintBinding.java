/*
 * Binds the dialog_share_paint layout to typed fields: a share button, a close image, a share
 * image and four text views under a RelativeLayout root. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required child by id, stops at the first one it
 * cannot find, and throws an exception that names that id. Otherwise it wraps the root. Every
 * field is set once in the private constructor, which only bind calls, so any instance holds a
 * complete set of views.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class DialogSharePaintBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's top element to RelativeLayout, so a root of any
   * other type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imvCloseDialog;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final TextView tvw1;

  @NonNull
  public final TextView tvw2;

  @NonNull
  public final TextView tvw3;

  @NonNull
  public final TextView tvwCancel;

  private DialogSharePaintBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView imvCloseDialog, @NonNull ImageView imvShare, @NonNull TextView tvw1,
      @NonNull TextView tvw2, @NonNull TextView tvw3, @NonNull TextView tvwCancel) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imvCloseDialog = imvCloseDialog;
    this.imvShare = imvShare;
    this.tvw1 = tvw1;
    this.tvw2 = tvw2;
    this.tvw3 = tvw3;
    this.tvwCancel = tvwCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_* attributes have no container to
    // resolve against, so the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because a true value would make inflate return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_share_paint, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePaintBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_share;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imv_close_dialog;
      ImageView imvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseDialog == null) {
        break missingId;
      }

      id = R.id.imv_share;
      ImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.tvw_1;
      TextView tvw1 = ViewBindings.findChildViewById(rootView, id);
      if (tvw1 == null) {
        break missingId;
      }

      id = R.id.tvw_2;
      TextView tvw2 = ViewBindings.findChildViewById(rootView, id);
      if (tvw2 == null) {
        break missingId;
      }

      id = R.id.tvw_3;
      TextView tvw3 = ViewBindings.findChildViewById(rootView, id);
      if (tvw3 == null) {
        break missingId;
      }

      id = R.id.tvw_cancel;
      TextView tvwCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvwCancel == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new DialogSharePaintBinding((RelativeLayout) rootView, btnShare, imvCloseDialog,
          imvShare, tvw1, tvw2, tvw3, tvwCancel);
    }
    // For example, if tvw_2 and tvw_3 are both absent, the lookups stop at tvw_2, so only tvw_2's
    // full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
