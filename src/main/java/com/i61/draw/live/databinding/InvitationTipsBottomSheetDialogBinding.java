/*
 * Gives typed, final access to the five views of the invitation_tips_bottom_sheet_dialog layout
 * under a ConstraintLayout root: a close ImageView and four TextViews. Both inflate overloads end
 * in bind. bind resolves every child by id in a fixed order and either builds the binding or
 * throws on the first id it cannot find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class InvitationTipsBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView promoteSwitch;

  @NonNull
  public final TextView promoteTips;

  @NonNull
  public final TextView title;

  private InvitationTipsBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView copy, @NonNull TextView promoteSwitch,
      @NonNull TextView promoteTips, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.copy = copy;
    this.promoteSwitch = promoteSwitch;
    this.promoteTips = promoteTips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationTipsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationTipsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitation_tips_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationTipsBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so when a lookup returns null and breaks out
      // of the block, id still names the missing view. For example, if close_btn is found but copy
      // is absent, the exception reports copy.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.promote_switch;
      TextView promoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promoteSwitch == null) {
        break missingId;
      }

      id = R.id.promote_tips;
      TextView promoteTips = ViewBindings.findChildViewById(rootView, id);
      if (promoteTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InvitationTipsBottomSheetDialogBinding((ConstraintLayout) rootView, closeBtn, copy,
          promoteSwitch, promoteTips, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
