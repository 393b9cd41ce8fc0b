/*
 * Provides typed references to the views of the activity_overseas_select layout: a header, a
 * search field with cancel button, a RecyclerView list, a WaveSideBar and two ConstraintLayout
 * Groups. inflate creates the tree and delegates to bind, which resolves every required ID in a
 * fixed order. If any is missing, bind throws, so a returned instance always has all fields
 * non-null. The fields are set once in the private constructor and never change.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.draw.overseasSelect.utils.WaveSideBar;

public final class ActivityOverseasSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginHead;

  @NonNull
  public final EditText filterEdit;

  @NonNull
  public final Group gpSelectAreaCodeHead;

  @NonNull
  public final Group gpSelectAreaCodeSearch;

  @NonNull
  public final ImageView ivCountrySearch;

  @NonNull
  public final ImageView ivHeadLeftBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final TextView tvFilterCancel;

  @NonNull
  public final TextView tvHeadMidTitle;

  private ActivityOverseasSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLoginHead, @NonNull EditText filterEdit,
      @NonNull Group gpSelectAreaCodeHead, @NonNull Group gpSelectAreaCodeSearch,
      @NonNull ImageView ivCountrySearch, @NonNull ImageView ivHeadLeftBtn,
      @NonNull RecyclerView rv, @NonNull WaveSideBar sideBar, @NonNull TextView tvFilterCancel,
      @NonNull TextView tvHeadMidTitle) {
    this.rootView = rootView;
    this.clLoginHead = clLoginHead;
    this.filterEdit = filterEdit;
    this.gpSelectAreaCodeHead = gpSelectAreaCodeHead;
    this.gpSelectAreaCodeSearch = gpSelectAreaCodeSearch;
    this.ivCountrySearch = ivCountrySearch;
    this.ivHeadLeftBtn = ivHeadLeftBtn;
    this.rv = rv;
    this.sideBar = sideBar;
    this.tvFilterCancel = tvFilterCancel;
    this.tvHeadMidTitle = tvHeadMidTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the parent only supplies layout params. The
    // root is added below only when requested, and a true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_overseas_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseasSelectBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID. A null result leaves the block with id
    // still holding the first missing view's ID, and later views are not checked.
    missingId: {
      id = R.id.cl_login_head;
      ConstraintLayout clLoginHead = ViewBindings.findChildViewById(rootView, id);
      if (clLoginHead == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      EditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.gp_select_area_code_head;
      // Groups are found by ID like other children, since Group is a View subclass placed inside
      // the ConstraintLayout.
      Group gpSelectAreaCodeHead = ViewBindings.findChildViewById(rootView, id);
      if (gpSelectAreaCodeHead == null) {
        break missingId;
      }

      id = R.id.gp_select_area_code_search;
      Group gpSelectAreaCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (gpSelectAreaCodeSearch == null) {
        break missingId;
      }

      id = R.id.iv_country_search;
      ImageView ivCountrySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySearch == null) {
        break missingId;
      }

      id = R.id.iv_head_left_btn;
      ImageView ivHeadLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLeftBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sideBar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_filter_cancel;
      TextView tvFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCancel == null) {
        break missingId;
      }

      id = R.id.tv_head_mid_title;
      TextView tvHeadMidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadMidTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout. A different root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityOverseasSelectBinding((LinearLayout) rootView, clLoginHead, filterEdit,
          gpSelectAreaCodeHead, gpSelectAreaCodeSearch, ivCountrySearch, ivHeadLeftBtn, rv, sideBar,
          tvFilterCancel, tvHeadMidTitle);
    }
    // Turns the integer ID into its resource name, so the thrown NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
