/*
 * Gathers typed references to the views of the activity_logistics layout: a refresh container with
 * a list and footer, an animated GIF view, network-error and empty-state panels, and a shared
 * title bar. inflate creates the tree and forwards it to bind, which checks every required ID in a
 * fixed order before calling the private constructor. If any ID is missing, bind throws rather
 * than returning a partly filled object, so each field can be used without a null check. The title
 * bar is wrapped in a nested ViewCommonTitleBinding.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter classFooter;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView imvNetworkCrash;

  @NonNull
  public final RelativeLayout networkCrashTips;

  @NonNull
  public final LinearLayout noLogisticsTips;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvwRefresh;

  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  private ActivityLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsFooter classFooter, @NonNull GifImageView gifView,
      @NonNull ImageView imvNetworkCrash, @NonNull RelativeLayout networkCrashTips,
      @NonNull LinearLayout noLogisticsTips, @NonNull RecyclerView rcvList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvwRefresh,
      @NonNull ViewCommonTitleBinding viewTitle) {
    this.rootView = rootView;
    this.classFooter = classFooter;
    this.gifView = gifView;
    this.imvNetworkCrash = imvNetworkCrash;
    this.networkCrashTips = networkCrashTips;
    this.noLogisticsTips = noLogisticsTips;
    this.rcvList = rcvList;
    this.refreshLayout = refreshLayout;
    this.tvwRefresh = tvwRefresh;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes layout params, and
    // the root is added by hand below. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id keeps the last
    // ID tried, so the exception names the first missing view in this order.
    missingId: {
      id = R.id.classFooter;
      ClassicsFooter classFooter = ViewBindings.findChildViewById(rootView, id);
      if (classFooter == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.imv_network_crash;
      ImageView imvNetworkCrash = ViewBindings.findChildViewById(rootView, id);
      if (imvNetworkCrash == null) {
        break missingId;
      }

      id = R.id.network_crash_tips;
      RelativeLayout networkCrashTips = ViewBindings.findChildViewById(rootView, id);
      if (networkCrashTips == null) {
        break missingId;
      }

      id = R.id.no_logistics_tips;
      LinearLayout noLogisticsTips = ViewBindings.findChildViewById(rootView, id);
      if (noLogisticsTips == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvw_refresh;
      TextView tvwRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvwRefresh == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Looked up as a plain View because it is wrapped in a nested binding instead of being
      // stored directly.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

      // Assumes the layout root is a LinearLayout. Another root type would throw
      // ClassCastException here even though every child was found.
      return new ActivityLogisticsBinding((LinearLayout) rootView, classFooter, gifView,
          imvNetworkCrash, networkCrashTips, noLogisticsTips, rcvList, refreshLayout, tvwRefresh,
          binding_viewTitle);
    }
    // Converts the failing ID into its resource name for the message. The exception is thrown only
    // after the labelled block is exited early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
