/*
 * Wraps the float-message window layout, whose root is a ShadowLayout, and holds typed references
 * to its image and three text views. Both inflate overloads end in bind, which can also take an
 * already inflated root. bind looks up each child by id and builds the object only when all four
 * are found.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView2;
import com.lihang.ShadowLayout;

public final class WindowFloatMessageBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundImageView2 ivFloatMessage;

  @NonNull
  public final TextView tvFloatMessageContent;

  @NonNull
  public final TextView tvFloatMessageIndex;

  @NonNull
  public final TextView tvFloatMessageTitle;

  private WindowFloatMessageBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundImageView2 ivFloatMessage, @NonNull TextView tvFloatMessageContent,
      @NonNull TextView tvFloatMessageIndex, @NonNull TextView tvFloatMessageTitle) {
    this.rootView = rootView;
    this.ivFloatMessage = ivFloatMessage;
    this.tvFloatMessageContent = tvFloatMessageContent;
    this.tvFloatMessageIndex = tvFloatMessageIndex;
    this.tvFloatMessageTitle = tvFloatMessageTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and attaching happens below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.window_float_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowFloatMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves id holding the first view not found. The
    // order is image, content, index, then title. That id is turned into a resource name for the
    // exception message.
    missingId: {
      id = R.id.iv_float_message;
      RoundImageView2 ivFloatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatMessage == null) {
        break missingId;
      }

      id = R.id.tv_float_message_content;
      TextView tvFloatMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_float_message_index;
      TextView tvFloatMessageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatMessageIndex == null) {
        break missingId;
      }

      id = R.id.tv_float_message_title;
      TextView tvFloatMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatMessageTitle == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout, so a root of another type throws ClassCastException
      // after all four children are found.
      return new WindowFloatMessageBinding((ShadowLayout) rootView, ivFloatMessage,
          tvFloatMessageContent, tvFloatMessageIndex, tvFloatMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
