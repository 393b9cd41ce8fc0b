/*
 * Inflates or wraps the update_version_dialog_layout_phone layout and exposes eight children as
 * final fields: two dividers, three text views, a progress bar, a logo image and a RecyclerView.
 * Both inflate overloads end in bind, which checks the children in a fixed order and throws
 * NullPointerException naming the first one absent. Its fields match the pad layout's binding in
 * name and type. Each class binds only its own layout, though, so an ID removed from one layout
 * breaks only that class's bind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class UpdateVersionDialogLayoutPhoneBinding implements ViewBinding {
  /**
   * Root of the dialog content, set from the view passed to bind after its cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView notUpdate;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final TextView update;

  @NonNull
  public final RecyclerView updateTipsList;

  private UpdateVersionDialogLayoutPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull TextView notUpdate,
      @NonNull ProgressBar progress, @NonNull TextView tips, @NonNull ImageView titleLogo,
      @NonNull TextView update, @NonNull RecyclerView updateTipsList) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.notUpdate = notUpdate;
    this.progress = progress;
    this.tips = tips;
    this.titleLogo = titleLogo;
    this.update = update;
    this.updateTipsList = updateTipsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionDialogLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionDialogLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since addView runs on it after
    // inflation. With false, the root is returned detached.
    View root = inflater.inflate(R.layout.update_version_dialog_layout_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionDialogLayoutPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which ID the exception names when several children are
      // missing: the earliest in this sequence wins.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.not_update;
      TextView notUpdate = ViewBindings.findChildViewById(rootView, id);
      if (notUpdate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_logo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_tips_list;
      RecyclerView updateTipsList = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsList == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Swapping two same-typed views, such as
      // divider and divider2 or two of the TextViews, would still compile but bind the wrong
      // views.
      return new UpdateVersionDialogLayoutPhoneBinding((FrameLayout) rootView, divider, divider2,
          notUpdate, progress, tips, titleLogo, update, updateTipsList);
    }
    // Resolves the failed ID to its package-qualified resource name for the message; for example,
    // one ending in id/not_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
