/*
 * Inflates or wraps the update_version_dialog_layout_pad layout and exposes eight children as
 * final fields, among them the action texts, a progress bar and a RecyclerView. Both inflate
 * overloads end in bind, which looks each child up in a fixed order and throws
 * NullPointerException naming the first one absent. The phone layout's binding reads the same
 * eight IDs with the same types, but the two classes share only ViewBinding. Code handling both
 * must therefore branch on the class or copy field by field.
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

public final class UpdateVersionDialogLayoutPadBinding implements ViewBinding {
  /**
   * Root of the dialog content; bind casts to FrameLayout only after all eight lookups succeed.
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

  /**
   * Nothing in this class sets an adapter or layout manager on the list, so the caller must do so
   * before items can show.
   */
  @NonNull
  public final RecyclerView updateTipsList;

  private UpdateVersionDialogLayoutPadBinding(@NonNull FrameLayout rootView,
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
  public static UpdateVersionDialogLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionDialogLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is false, so the returned root is this layout. The parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.update_version_dialog_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionDialogLayoutPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both dividers are missing, the error names divider, because
      // the first null breaks out before divider2 is checked.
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

      return new UpdateVersionDialogLayoutPadBinding((FrameLayout) rootView, divider, divider2,
          notUpdate, progress, tips, titleLogo, update, updateTipsList);
    }
    // Id holds the ID of the failed lookup, and getResourceName gives its package-qualified name;
    // for example, one ending in id/update_tips_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
