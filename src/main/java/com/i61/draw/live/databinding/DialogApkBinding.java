/*
 * Gives typed access to the dialog_apk resource: a LinearLayout root containing a
 * NumberProgressBar and the TextView tvwCancel. Callers either inflate through one of the
 * overloads or bind a tree that already exists. bind finds both children by id and throws if
 * either one is absent.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.i61.draw.live.R;

public final class DialogApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final TextView tvwCancel;

  private DialogApkBinding(@NonNull LinearLayout rootView,
      @NonNull NumberProgressBar numberProgressBar, @NonNull TextView tvwCancel) {
    this.rootView = rootView;
    this.numberProgressBar = numberProgressBar;
    this.tvwCancel = tvwCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_apk, parent, false);
    // When attaching, parent must be non-null; addView runs only after inflation, so the returned
    // view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    missingId: {
      id = R.id.number_progress_bar;
      NumberProgressBar numberProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (numberProgressBar == null) {
        break missingId;
      }

      id = R.id.tvw_cancel;
      TextView tvwCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvwCancel == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new DialogApkBinding((LinearLayout) rootView, numberProgressBar, tvwCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
