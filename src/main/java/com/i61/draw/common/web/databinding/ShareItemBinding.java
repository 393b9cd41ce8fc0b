/*
 * Binds share_item, a LinearLayout row with one image view and one label. inflate builds the row
 * and passes it to bind. bind finds the image and the text by id and throws, naming the first one
 * it cannot find. When the row is used as a list item, passing the list as parent with
 * attachToParent false gives it proper layout params while leaving attachment to the list.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id iv_share_image.
   */
  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final TextView tvShareText;

  private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareImage,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout_width and layout_height from the XML are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so that bind
    // receives the row root.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    // Attaching here gives the row a parent, so a row created this way cannot also be added to
    // another container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the text, so it is reported first when both are absent.
      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout.
      return new ShareItemBinding((LinearLayout) rootView, ivShareImage, tvShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
