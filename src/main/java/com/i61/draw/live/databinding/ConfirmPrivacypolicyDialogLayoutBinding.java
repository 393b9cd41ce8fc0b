/*
 * Wraps the views of the confirm_privacypolicy_dialog_layout resource so callers reach its
 * RelativeLayout and three TextViews through final fields. Inflating goes through bind, which
 * looks up the four children in turn. At the first absent one it breaks out and throws with that
 * view's resource name; otherwise it builds the binding around the root cast to ConstraintLayout.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ConfirmPrivacypolicyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView btnPpNo;

  @NonNull
  public final TextView btnPpOk;

  @NonNull
  public final TextView tvPpTips;

  private ConfirmPrivacypolicyDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView btnPpNo, @NonNull TextView btnPpOk,
      @NonNull TextView tvPpTips) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnPpNo = btnPpNo;
    this.btnPpOk = btnPpOk;
    this.tvPpTips = tvPpTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPrivacypolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPrivacypolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_privacypolicy_dialog_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPrivacypolicyDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception after the block names whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_pp_no;
      TextView btnPpNo = ViewBindings.findChildViewById(rootView, id);
      if (btnPpNo == null) {
        break missingId;
      }

      id = R.id.btn_pp_ok;
      TextView btnPpOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPpOk == null) {
        break missingId;
      }

      id = R.id.tv_pp_tips;
      TextView tvPpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPpTips == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ConfirmPrivacypolicyDialogLayoutBinding((ConstraintLayout) rootView, bottomLayout,
          btnPpNo, btnPpOk, tvPpTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child always ends here with a NullPointerException, never with a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
