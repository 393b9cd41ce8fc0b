/*
 * Inflates or wraps the tooltip layout and exposes an inner layout and two text views as final
 * fields. Both inflate overloads end in bind, which looks up the children in the order layout,
 * lbDismiss, text1. It throws NullPointerException naming the first one absent.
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

import com.i61.draw.live.R;

public final class TooltipTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView lbDismiss;

  /**
   * Found under the platform's android.R.id.text1 rather than an app ID, so the layout must give
   * that ID to this view.
   */
  @NonNull
  public final TextView text1;

  private TooltipTextviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView lbDismiss, @NonNull TextView text1) {
    this.rootView = rootView;
    this.layout = layout;
    this.lbDismiss = lbDismiss;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so the returned root
    // stays the tooltip's LinearLayout.
    View root = inflater.inflate(R.layout.tooltip_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lbDismiss;
      TextView lbDismiss = ViewBindings.findChildViewById(rootView, id);
      if (lbDismiss == null) {
        break missingId;
      }

      // Because this ID belongs to the platform package, a missing text view is reported with a
      // name starting android:id/ rather than the app's package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new TooltipTextviewBinding((LinearLayout) rootView, layout, lbDismiss, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
