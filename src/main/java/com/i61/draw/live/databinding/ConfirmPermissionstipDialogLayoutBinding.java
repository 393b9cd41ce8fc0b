/*
 * Wraps the views of the confirm_permissionstip_dialog_layout resource: a ConstraintLayout root
 * holding a Button and a TextView, each exposed as a final field. The inflate overloads create the
 * tree and pass it to bind, which finds both children by id and throws if either is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ConfirmPermissionstipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPermissiontipOk;

  @NonNull
  public final TextView tvPermissionTips;

  private ConfirmPermissionstipDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPermissiontipOk, @NonNull TextView tvPermissionTips) {
    this.rootView = rootView;
    this.btnPermissiontipOk = btnPermissiontipOk;
    this.tvPermissionTips = tvPermissionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPermissionstipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPermissionstipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the parent only shapes the layout params, and attaching happens
    // on the next lines when asked.
    View root = inflater.inflate(R.layout.confirm_permissionstip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPermissionstipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are absent the error names the button's id.
      id = R.id.btn_permissiontip_ok;
      Button btnPermissiontipOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissiontipOk == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ConfirmPermissionstipDialogLayoutBinding((ConstraintLayout) rootView,
          btnPermissiontipOk, tvPermissionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
