/*
 * Binds the add_teacher_dialog_layout layout, whose root is a RelativeLayout, to seven required
 * children: three ImageViews, three TextViews and a nested RelativeLayout. inflate builds the tree
 * and passes its root to bind, which looks up each child by id in declared order. bind throws on
 * the first one missing, so the private constructor only ever receives non-null views.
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

public final class AddTeacherDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final RelativeLayout wechatBtn;

  /**
   * Three parameters of each view type sit side by side, so the call in bind must keep this order;
   * swapping two ImageViews would compile and silently bind the wrong views.
   */
  private AddTeacherDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView11, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull TextView textView43, @NonNull TextView textView44, @NonNull TextView textView45,
      @NonNull RelativeLayout wechatBtn) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTeacherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTeacherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, which bind
    // needs; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.add_teacher_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTeacherDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: a null result breaks here with id naming the missing view. A
    // layout lacking wechat_btn passes six checks and then fails on the seventh.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      // Typed as RelativeLayout, so a view with this id of another class throws ClassCastException
      // at the assignment instead of yielding null.
      RelativeLayout wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      return new AddTeacherDialogLayoutBinding((RelativeLayout) rootView, imageView11, imageView18,
          imageView19, textView43, textView44, textView45, wechatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException that names the missing view rather than returning a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
