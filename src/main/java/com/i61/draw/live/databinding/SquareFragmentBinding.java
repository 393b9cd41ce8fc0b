/*
 * Wraps the square_fragment layout so callers reach its ten child views through typed final fields
 * instead of repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind, or bind can be called directly on a view that is already inflated. bind looks up each
 * required id in a fixed order and builds the binding only when every lookup succeeds; the first
 * missing view aborts with an exception naming it. Once built, the binding only holds view
 * references and keeps no other state.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.common.widget.TopTabView;
import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.bannerlibrary.BannerView;

/**
 * The constructor is private, so instances come only from bind, and bind passes each view to it
 * only after that view's null check has passed.
 */
public final class SquareFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout, so a layout with a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerView bvSquarePaintingRank;

  @NonNull
  public final SmartRefreshLayout srlSquareRefresh;

  @NonNull
  public final TopTabView tabSquareGalleryClassmates;

  @NonNull
  public final TopTabView tabSquareGalleryRecommend;

  @NonNull
  public final TextView tvLikeNotifyContent;

  @NonNull
  public final View vRedRemind;

  @NonNull
  public final CustomViewStub vbSquareInflate;

  @NonNull
  public final RecyclerView viewRecycler;

  @NonNull
  public final ViewPager vpSquareGalleryPager;

  private SquareFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerView bvSquarePaintingRank,
      @NonNull SmartRefreshLayout srlSquareRefresh,
      @NonNull TopTabView tabSquareGalleryClassmates,
      @NonNull TopTabView tabSquareGalleryRecommend, @NonNull TextView tvLikeNotifyContent,
      @NonNull View vRedRemind, @NonNull CustomViewStub vbSquareInflate,
      @NonNull RecyclerView viewRecycler, @NonNull ViewPager vpSquareGalleryPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bvSquarePaintingRank = bvSquarePaintingRank;
    this.srlSquareRefresh = srlSquareRefresh;
    this.tabSquareGalleryClassmates = tabSquareGalleryClassmates;
    this.tabSquareGalleryRecommend = tabSquareGalleryRecommend;
    this.tvLikeNotifyContent = tvLikeNotifyContent;
    this.vRedRemind = vRedRemind;
    this.vbSquareInflate = vbSquareInflate;
    this.viewRecycler = viewRecycler;
    this.vpSquareGalleryPager = vpSquareGalleryPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching is
    // done by hand below, so the returned root is always the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.square_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. The block
    // ends in a return, so the code after it runs only on a failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bv_square_painting_rank;
      BannerView bvSquarePaintingRank = ViewBindings.findChildViewById(rootView, id);
      if (bvSquarePaintingRank == null) {
        break missingId;
      }

      id = R.id.srl_square_refresh;
      SmartRefreshLayout srlSquareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlSquareRefresh == null) {
        break missingId;
      }

      id = R.id.tab_square_gallery_classmates;
      TopTabView tabSquareGalleryClassmates = ViewBindings.findChildViewById(rootView, id);
      if (tabSquareGalleryClassmates == null) {
        break missingId;
      }

      id = R.id.tab_square_gallery_recommend;
      TopTabView tabSquareGalleryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabSquareGalleryRecommend == null) {
        break missingId;
      }

      id = R.id.tv_like_notify_content;
      TextView tvLikeNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNotifyContent == null) {
        break missingId;
      }

      id = R.id.v_red_remind;
      View vRedRemind = ViewBindings.findChildViewById(rootView, id);
      if (vRedRemind == null) {
        break missingId;
      }

      id = R.id.vb_square_inflate;
      CustomViewStub vbSquareInflate = ViewBindings.findChildViewById(rootView, id);
      if (vbSquareInflate == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      id = R.id.vp_square_gallery_pager;
      ViewPager vpSquareGalleryPager = ViewBindings.findChildViewById(rootView, id);
      if (vpSquareGalleryPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new SquareFragmentBinding((FrameLayout) rootView, appBarLayout, bvSquarePaintingRank,
          srlSquareRefresh, tabSquareGalleryClassmates, tabSquareGalleryRecommend,
          tvLikeNotifyContent, vRedRemind, vbSquareInflate, viewRecycler, vpSquareGalleryPager);
    }
    // getResourceName turns the int id into its full package:type/entry name. Lookups stop at the
    // first failure, so if both the app bar and the pager are missing, only appBarLayout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
