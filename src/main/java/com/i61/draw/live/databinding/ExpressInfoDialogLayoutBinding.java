/*
 * Binds a layout whose root is a RelativeLayout and exposes fourteen of its descendants, a mix of
 * TextView, CheckBox, Button, ImageView and a nested RelativeLayout, as non-null final fields. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind finds each ID in a fixed sequence and builds the object only if all fourteen exist. On the
 * first miss it throws, naming that resource.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ExpressInfoDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the bound view to that type, so a layout
   * with another root throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView changeAddress;

  @NonNull
  public final CheckBox checkBox2;

  /**
   * Bound with the same type as the root; if the view under check_layout is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so bind is the only caller, and only once every lookup has returned a view.
   */
  private ExpressInfoDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull TextView changeAddress, @NonNull CheckBox checkBox2,
      @NonNull RelativeLayout checkLayout, @NonNull ImageView closeBtn, @NonNull TextView name,
      @NonNull TextView phone, @NonNull Button submit, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView16,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.address = address;
    this.changeAddress = changeAddress;
    this.checkBox2 = checkBox2;
    this.checkLayout = checkLayout;
    this.closeBtn = closeBtn;
    this.name = name;
    this.phone = phone;
    this.submit = submit;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and gets no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.express_info_dialog_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExpressInfoDialogLayoutBinding.bind(root);
  }

  @NonNull
  public static ExpressInfoDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so at a break id names the view that failed;
      // views checked later are never looked up.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.change_address;
      TextView changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // textView7 and textView8 come after textView16 because the sequence follows the text order
      // of the IDs, not their numbers: if textView8 and textView10 are both missing, textView10 is
      // the one reported.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // All fourteen views were found; the root must still be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ExpressInfoDialogLayoutBinding((RelativeLayout) rootView, address, changeAddress,
          checkBox2, checkLayout, closeBtn, name, phone, submit, textView10, textView12, textView14,
          textView16, textView7, textView8);
    }
    // The resource name of the failing ID goes into the message: if submit is absent, the seven
    // lookups before it pass and id is left at R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
