/*
 * Binds a FrameLayout dialog layout with two image views, a close button image and an advert
 * image. The inflate overloads create the layout and defer to bind. bind finds both children and
 * then builds the binding. If either child is absent, bind throws a NullPointerException naming
 * it, so a returned binding always has both images.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class RegisterSuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView imgAdv;

  private RegisterSuccessDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView imgAdv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imgAdv = imgAdv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than inside inflate, so the method keeps the inflated root
    // instead of getting the parent back. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.register_success_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // close_btn is checked before img_adv. When both are absent, only close_btn appears in the
    // exception message.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.img_adv;
      ImageView imgAdv = ViewBindings.findChildViewById(rootView, id);
      if (imgAdv == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, so a wrongly typed root fails only after both
      // children have been found.
      return new RegisterSuccessDialogLayoutBinding((FrameLayout) rootView, closeBtn, imgAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
