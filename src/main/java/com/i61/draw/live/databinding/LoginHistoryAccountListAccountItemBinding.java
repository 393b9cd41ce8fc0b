/*
 * Turns a login_history_account_list_account_item view into a holder with typed references to its
 * root ConstraintLayout and three required children: a delete image, a name text and a user logo
 * image. inflate creates the views and hands the root to bind, and bind can also be called on its
 * own with an existing root. bind looks the children up in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a holder is never built with a
 * missing view.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LoginHistoryAccountListAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout historyAccount;

  @NonNull
  public final ImageView historyAccountDelete;

  @NonNull
  public final TextView historyAccountName;

  @NonNull
  public final ImageView historyAccountUserLogo;

  private LoginHistoryAccountListAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyAccount, @NonNull ImageView historyAccountDelete,
      @NonNull TextView historyAccountName, @NonNull ImageView historyAccountUserLogo) {
    this.rootView = rootView;
    this.historyAccount = historyAccount;
    this.historyAccountDelete = historyAccountDelete;
    this.historyAccountName = historyAccountName;
    this.historyAccountUserLogo = historyAccountUserLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHistoryAccountListAccountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHistoryAccountListAccountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the item root itself; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.login_history_account_list_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHistoryAccountListAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed, skipping the return and
    // landing on the error path below.
    missingId: {
      ConstraintLayout historyAccount = (ConstraintLayout) rootView;

      id = R.id.history_account_delete;
      ImageView historyAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (historyAccountDelete == null) {
        break missingId;
      }

      id = R.id.history_account_name;
      TextView historyAccountName = ViewBindings.findChildViewById(rootView, id);
      if (historyAccountName == null) {
        break missingId;
      }

      id = R.id.history_account_user_logo;
      ImageView historyAccountUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (historyAccountUserLogo == null) {
        break missingId;
      }

      return new LoginHistoryAccountListAccountItemBinding((ConstraintLayout) rootView,
          historyAccount, historyAccountDelete, historyAccountName, historyAccountUserLogo);
    }
    // Example: if the delete image is found but history_account_name is not, id still holds
    // R.id.history_account_name and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
