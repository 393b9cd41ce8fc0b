/*
 * Wraps the inflated login_delete_all_history_account_layout hierarchy in a typed holder whose
 * only exposed view, clearHistoryAccount, is the root ConstraintLayout itself. Both inflate
 * overloads end in bind, which rejects null and casts the root, so every path produces the same
 * kind of holder.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class LoginDeleteAllHistoryAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clearHistoryAccount;

  private LoginDeleteAllHistoryAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearHistoryAccount) {
    this.rootView = rootView;
    this.clearHistoryAccount = clearHistoryAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDeleteAllHistoryAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeleteAllHistoryAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root, not the parent; parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_delete_all_history_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDeleteAllHistoryAccountLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout clearHistoryAccount = (ConstraintLayout) rootView;

    return new LoginDeleteAllHistoryAccountLayoutBinding((ConstraintLayout) rootView,
        clearHistoryAccount);
  }
}
