/*
 * Gives typed access to the dialog_live_disconnect resource: a LinearLayout root with the Button
 * netErrorRefresh and the TextViews remind and tvwCountdown. Both inflate overloads inflate the
 * layout and delegate to bind, which looks up the three ids in order. The holder is created only
 * when all three exist; otherwise a NullPointerException names the first one that is missing.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogLiveDisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button netErrorRefresh;

  @NonNull
  public final TextView remind;

  @NonNull
  public final TextView tvwCountdown;

  private DialogLiveDisconnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button netErrorRefresh, @NonNull TextView remind, @NonNull TextView tvwCountdown) {
    this.rootView = rootView;
    this.netErrorRefresh = netErrorRefresh;
    this.remind = remind;
    this.tvwCountdown = tvwCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated on its own and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false here and calling addView later keeps root as the layout's own view
    // for bind; attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.dialog_live_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveDisconnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // If net_error_refresh is found but remind is missing, id holds R.id.remind and tvw_countdown
    // is never looked up.
    missingId: {
      id = R.id.net_error_refresh;
      Button netErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (netErrorRefresh == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.tvw_countdown;
      TextView tvwCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvwCountdown == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogLiveDisconnectBinding((LinearLayout) rootView, netErrorRefresh, remind,
          tvwCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
