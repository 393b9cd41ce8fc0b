/*
 * Maps this module's four data-binding layouts to their binding classes and back. A layout
 * resource id is first turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, the
 * switch picks the binding for that number, and the view's tag must then match that layout's name.
 * Layouts not listed here give null, so the mappers from collectDependencies can be tried instead;
 * the two nested lookups handle the reverse direction, tag to layout id and binding id to name.
 */
package com.i61.draw.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i61.draw.live.databinding.ActivityAdLoginBindingImpl;
import com.i61.draw.live.databinding.ActivityChangePasswordBindingImpl;
import com.i61.draw.live.databinding.ActivityParentalSuperVisionBindingImpl;
import com.i61.draw.live.databinding.ActivityPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class for the app module: its four data-binding layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * > 0 checks treat as a layout that is not listed.
   */
  private static final int LAYOUT_ACTIVITYADLOGIN = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYPARENTALSUPERVISION = 3;

  private static final int LAYOUT_ACTIVITYPRIVACY = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i61.draw.live.R.layout.activity_ad_login, LAYOUT_ACTIVITYADLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i61.draw.live.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i61.draw.live.R.layout.activity_parental_super_vision, LAYOUT_ACTIVITYPARENTALSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i61.draw.live.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.activity_privacy maps to 4, so only a root tagged
    // layout/activity_privacy_0 produces ActivityPrivacyBindingImpl; any unlisted id gives 0 and
    // falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag throws here instead of returning null, unlike an
        // unlisted layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADLOGIN: {
          if ("layout/activity_ad_login_0".equals(tag)) {
            return new ActivityAdLoginBindingImpl(component, view);
          }
          // A tag naming another layout also throws, so a binding is never built on the wrong
          // view.
          throw new IllegalArgumentException("The tag for activity_ad_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARENTALSUPERVISION: {
          if ("layout/activity_parental_super_vision_0".equals(tag)) {
            return new ActivityParentalSuperVisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parental_super_vision is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This variant checks only the first view's tag and then returns null for every listed layout,
    // so none of them is bound from several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the lookup above: a known tag such as layout/activity_ad_login_0
    // gives its layout id, and an unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added, which are consulted for layouts this one
    // does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.i61.module.base.DataBinderMapperImpl());
    result.add(new com.i61.statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised only when first used, so their tables are built only
   * when a reverse lookup is first made.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_ad_login_0", com.i61.draw.live.R.layout.activity_ad_login);
      sKeys.put("layout/activity_change_password_0", com.i61.draw.live.R.layout.activity_change_password);
      sKeys.put("layout/activity_parental_super_vision_0", com.i61.draw.live.R.layout.activity_parental_super_vision);
      sKeys.put("layout/activity_privacy_0", com.i61.draw.live.R.layout.activity_privacy);
    }
  }
}
