/*
 * Binds the cms_event_entry layout, exposing the root ConstraintLayout as cmsEventEntryItem plus
 * an icon, a right-side image and title and subtitle text views. Both inflate overloads end in
 * bind. bind takes the root directly, then looks up the four children in the order icon, right,
 * subtitle, title. It throws on the first one that is absent, so every field of a returned binding
 * is non-null.
 */
package com.i61.cms.databinding;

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

import com.i61.cms.R;

public final class CmsEventEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout cmsEventEntryItem;

  @NonNull
  public final ImageView cmsEventEntryItemIcon;

  @NonNull
  public final ImageView cmsEventEntryItemRight;

  @NonNull
  public final TextView cmsEventEntryItemSubTitle;

  @NonNull
  public final TextView cmsEventEntryItemTitle;

  private CmsEventEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cmsEventEntryItem, @NonNull ImageView cmsEventEntryItemIcon,
      @NonNull ImageView cmsEventEntryItemRight, @NonNull TextView cmsEventEntryItemSubTitle,
      @NonNull TextView cmsEventEntryItemTitle) {
    this.rootView = rootView;
    this.cmsEventEntryItem = cmsEventEntryItem;
    this.cmsEventEntryItemIcon = cmsEventEntryItemIcon;
    this.cmsEventEntryItemRight = cmsEventEntryItemRight;
    this.cmsEventEntryItemSubTitle = cmsEventEntryItemSubTitle;
    this.cmsEventEntryItemTitle = cmsEventEntryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsEventEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsEventEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cms_event_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsEventEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as the item view without a search, because findChildViewById only looks
      // below it. This step cannot break out of the block, so id is always assigned before the
      // error path reads it.
      ConstraintLayout cmsEventEntryItem = (ConstraintLayout) rootView;

      id = R.id.cms_event_entry_item_icon;
      ImageView cmsEventEntryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cmsEventEntryItemIcon == null) {
        break missingId;
      }

      id = R.id.cms_event_entry_item_right;
      ImageView cmsEventEntryItemRight = ViewBindings.findChildViewById(rootView, id);
      if (cmsEventEntryItemRight == null) {
        break missingId;
      }

      // Example: if icon and right are found but the subtitle is not, id becomes the subTitle ID
      // here. The break then skips the title lookup, and the message names the subtitle.
      id = R.id.cms_event_entry_item_subTitle;
      TextView cmsEventEntryItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cmsEventEntryItemSubTitle == null) {
        break missingId;
      }

      id = R.id.cms_event_entry_item_title;
      TextView cmsEventEntryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cmsEventEntryItemTitle == null) {
        break missingId;
      }

      return new CmsEventEntryBinding((ConstraintLayout) rootView, cmsEventEntryItem,
          cmsEventEntryItemIcon, cmsEventEntryItemRight, cmsEventEntryItemSubTitle,
          cmsEventEntryItemTitle);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
