/*
 * Wraps the views of the confirm_tel_dialog_layout resource, a ConstraintLayout root with three
 * TextViews and one untyped View, each held in a final field. Both inflate overloads end in bind,
 * which finds the four children by id in a fixed order. If any lookup fails, bind throws and names
 * the first absent id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ConfirmTelDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Typed as plain View, so the bound child may be of any view class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvTitle;

  private ConfirmTelDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView close, @NonNull TextView confirmBtn, @NonNull View line1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.line1 = line1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmTelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmTelDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; adding to the parent is done separately so the inflater
    // can still derive layout params from it.
    View root = inflater.inflate(R.layout.confirm_tel_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmTelDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Checked after close and confirm_btn, so its absence is reported only when those two are
      // present.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw.
      return new ConfirmTelDialogLayoutBinding((ConstraintLayout) rootView, close, confirmBtn,
          line1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
