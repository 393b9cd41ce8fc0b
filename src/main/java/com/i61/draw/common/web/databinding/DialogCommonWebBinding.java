/*
 * Binds the dialog_common_web layout: a root RelativeLayout, a close ImageView, a ProgressBar and
 * a WebViewX5. Both inflate overloads funnel into bind. bind resolves ivw_close, progress_bar and
 * webview_x5 in that order and raises a NullPointerException with the name of the first absent id.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;
import com.i61.draw.common.web.widget.WebViewX5;

public final class DialogCommonWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivwClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * WebViewX5 is a project widget type, and bind requires the webview_x5 view to be of that class.
   */
  @NonNull
  public final WebViewX5 webviewX5;

  private DialogCommonWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivwClose,
      @NonNull ProgressBar progressBar, @NonNull WebViewX5 webviewX5) {
    this.rootView = rootView;
    this.ivwClose = ivwClose;
    this.progressBar = progressBar;
    this.webviewX5 = webviewX5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is accepted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_web, parent, false);
    // If attachToParent is true and parent is null, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivw_close;
      ImageView ivwClose = ViewBindings.findChildViewById(rootView, id);
      if (ivwClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If a view with this id exists but is not a ProgressBar, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview_x5;
      WebViewX5 webviewX5 = ViewBindings.findChildViewById(rootView, id);
      if (webviewX5 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new DialogCommonWebBinding((RelativeLayout) rootView, ivwClose, progressBar,
          webviewX5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
