/*
 * Binds share_success_dialog: a ConstraintLayout root holding an image view and a tips text view.
 * inflate builds the tree and passes it to bind. bind requires both children and throws, naming
 * the first id it cannot find. The private constructor ensures every instance holds both views.
 */
package com.i61.draw.common.web.databinding;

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

import com.i61.draw.common.web.R;

public final class ShareSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView. Whatever the view displays is set by callers, not by the binding.
   */
  @NonNull
  public final ImageView shareSuccessGif;

  @NonNull
  public final TextView tips;

  private ShareSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareSuccessGif, @NonNull TextView tips) {
    this.rootView = rootView;
    this.shareSuccessGif = shareSuccessGif;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the caller attaches the root and gives it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching to parent, if
    // requested, is done below.
    View root = inflater.inflate(R.layout.share_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // share_success_gif is checked before tips, so it is the id reported when both are absent.
      id = R.id.share_success_gif;
      ImageView shareSuccessGif = ViewBindings.findChildViewById(rootView, id);
      if (shareSuccessGif == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast targets the androidx ConstraintLayout. A root of any other type throws
      // ClassCastException here.
      return new ShareSuccessDialogBinding((ConstraintLayout) rootView, shareSuccessGif, tips);
    }
    // getResourceName converts the int id into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
