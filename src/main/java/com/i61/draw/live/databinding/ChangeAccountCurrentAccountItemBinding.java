/*
 * Binds the change_account_current_account_item layout to typed fields for the account name text,
 * the state text and the user logo image. inflate creates the tree and calls bind. bind checks the
 * three ids in order and throws with the name of the first one that is absent.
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

public final class ChangeAccountCurrentAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentAccountName;

  @NonNull
  public final TextView currentAccountState;

  @NonNull
  public final ImageView currentAccountUserLogo;

  private ChangeAccountCurrentAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentAccountName, @NonNull TextView currentAccountState,
      @NonNull ImageView currentAccountUserLogo) {
    this.rootView = rootView;
    this.currentAccountName = currentAccountName;
    this.currentAccountState = currentAccountState;
    this.currentAccountUserLogo = currentAccountUserLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountCurrentAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; the root is added to it only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ChangeAccountCurrentAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_account_current_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up only among rootView's children, in the order name, state, logo. A missing name
   * is reported even if the logo is missing too. The root must be a ConstraintLayout for the cast
   * at construction.
   */
  @NonNull
  public static ChangeAccountCurrentAccountItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.current_account_name;
      TextView currentAccountName = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountName == null) {
        break missingId;
      }

      id = R.id.current_account_state;
      TextView currentAccountState = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountState == null) {
        break missingId;
      }

      id = R.id.current_account_user_logo;
      ImageView currentAccountUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountUserLogo == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ChangeAccountCurrentAccountItemBinding((ConstraintLayout) rootView,
          currentAccountName, currentAccountState, currentAccountUserLogo);
    }
    // The id field holds the last id tried, and getResourceName turns it into a readable name such
    // as package:id/current_account_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
