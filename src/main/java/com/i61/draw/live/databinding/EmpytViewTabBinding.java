/*
 * Binds the empyt_view_tab layout, a RelativeLayout root with a single message text. With only one
 * required child, bind checks it directly and throws with its resource name if absent. It skips
 * the labeled block used where several views are looked up.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class EmpytViewTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyViewMessage;

  private EmpytViewTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyViewMessage) {
    this.rootView = rootView;
    this.emptyViewMessage = emptyViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpytViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpytViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for LayoutParams; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empyt_view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpytViewTabBinding bind(@NonNull View rootView) {
    TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, R.id.empty_view_message);
    if (emptyViewMessage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_view_message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root; the message view is already typed by the lookup.
    return new EmpytViewTabBinding((RelativeLayout) rootView, emptyViewMessage);
  }
}
