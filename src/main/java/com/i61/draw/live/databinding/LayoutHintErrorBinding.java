/*
 * Binds the layout_hint_error layout, rooted in a LinearLayout, to its single TextView,
 * tv_hint_error_refresh. Both inflate methods end in bind, which throws a NullPointerException
 * naming the id when that view is absent, instead of returning a binding with a null field.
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

public final class LayoutHintErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHintErrorRefresh;

  private LayoutHintErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHintErrorRefresh) {
    this.rootView = rootView;
    this.tvHintErrorRefresh = tvHintErrorRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView only if attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutHintErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hint_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_hint_error_refresh;
      TextView tvHintErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHintErrorRefresh == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException even
      // though the child was found.
      return new LayoutHintErrorBinding((LinearLayout) rootView, tvHintErrorRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
