/*
 * Binds the dialog_base layout, whose root LinearLayout is also its only exposed view, so bind
 * performs no child lookups and just casts the root.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.cms.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root view is itself this
   * container.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Follows the same contract as the one-argument overload: parent may be null only when
   * attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Checks for null at run time even though the parameter is marked @NonNull. A non-null root
    // that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootContainer = (LinearLayout) rootView;

    return new DialogBaseBinding((LinearLayout) rootView, rootContainer);
  }
}
