/*
 * Binds the view_change_name layout, whose LinearLayout root must contain an EditText with id
 * edt_user_name. inflate creates the layout and passes its root to bind. If the EditText is
 * absent, bind throws a NullPointerException naming that id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ViewChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtUserName;

  private ViewChangeNameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtUserName) {
    this.rootView = rootView;
    this.edtUserName = edtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root itself. The addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edt_user_name;
      // The generic result is cast to EditText on assignment, so a view with this id but of
      // another type fails here with ClassCastException.
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      return new ViewChangeNameBinding((LinearLayout) rootView, edtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
