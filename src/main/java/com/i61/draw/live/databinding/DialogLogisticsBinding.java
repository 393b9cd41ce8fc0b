/*
 * Wraps the view tree of the dialog_logistics layout in an object whose public final fields point
 * at seven of its child views, so callers reach them without their own lookups. Either inflate
 * overload builds the tree and hands it to bind. bind finds each child by id and builds the object
 * through the private constructor, and it can also be called on a tree inflated elsewhere. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.draw.personal.logisticsquery.widget.LogisticsInfoWidget;

public final class DialogLogisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the RelativeLayout that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivwClose;

  @NonNull
  public final LogisticsInfoWidget logisticsInfo;

  @NonNull
  public final TextView tvwLogisticsAddress;

  @NonNull
  public final TextView tvwLogisticsRecipients;

  @NonNull
  public final TextView tvwLogisticsTel;

  @NonNull
  public final TextView tvwLogisticsTitle;

  @NonNull
  public final TextView tvwTips;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * never holds null.
   */
  private DialogLogisticsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivwClose,
      @NonNull LogisticsInfoWidget logisticsInfo, @NonNull TextView tvwLogisticsAddress,
      @NonNull TextView tvwLogisticsRecipients, @NonNull TextView tvwLogisticsTel,
      @NonNull TextView tvwLogisticsTitle, @NonNull TextView tvwTips) {
    this.rootView = rootView;
    this.ivwClose = ivwClose;
    this.logisticsInfo = logisticsInfo;
    this.tvwLogisticsAddress = tvwLogisticsAddress;
    this.tvwLogisticsRecipients = tvwLogisticsRecipients;
    this.tvwLogisticsTel = tvwLogisticsTel;
    this.tvwLogisticsTitle = tvwLogisticsTitle;
    this.tvwTips = tvwTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root is inflated with no parent to resolve its layout_
    // attributes against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so the inflater
    // returns the layout root itself rather than the parent, while parent still supplies layout
    // params. Attaching then happens through addView, which throws NullPointerException if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before looking the view up, so a break out of this labeled block leaves
    // id holding exactly the view that was not found. Later lookups are skipped, so with several
    // views absent only the first in this order is reported.
    missingId: {
      id = R.id.ivw_close;
      ImageView ivwClose = ViewBindings.findChildViewById(rootView, id);
      if (ivwClose == null) {
        break missingId;
      }

      id = R.id.logistics_info;
      LogisticsInfoWidget logisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfo == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_address;
      TextView tvwLogisticsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsAddress == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_recipients;
      TextView tvwLogisticsRecipients = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsRecipients == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_tel;
      TextView tvwLogisticsTel = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsTel == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_title;
      TextView tvwLogisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsTitle == null) {
        break missingId;
      }

      id = R.id.tvw_tips;
      TextView tvwTips = ViewBindings.findChildViewById(rootView, id);
      if (tvwTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogLogisticsBinding((RelativeLayout) rootView, ivwClose, logisticsInfo,
          tvwLogisticsAddress, tvwLogisticsRecipients, tvwLogisticsTel, tvwLogisticsTitle, tvwTips);
    }
    // getResourceName turns the int id into a readable name. For example, with tvw_logistics_tel
    // absent the message ends in a name of the form package:id/tvw_logistics_tel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
