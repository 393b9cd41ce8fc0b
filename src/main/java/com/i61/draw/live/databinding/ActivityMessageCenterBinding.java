/*
 * Collects typed references to the activity_message_center layout: a toolbar with back button and
 * title, a switch row, a tab view, an unread-count view and a ViewPager. inflate builds the tree
 * and bind resolves each required child by ID before constructing the object. A missing view makes
 * bind throw. The layout root is stored twice: once privately for getRoot and once as the public
 * rootView field. Both fields hold the same ConstraintLayout object.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.i61.draw.common.widget.CustomTabView;
import com.i61.draw.common.widget.UnReadMsgView;
import com.i61.draw.live.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView messageOneReadedBtn;

  @NonNull
  public final ViewPager msgFragmentPager;

  @NonNull
  public final LinearLayout rootSwitch;

  @NonNull
  public final ConstraintLayout rootToolbar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchBtnMessage;

  @NonNull
  public final CustomTabView tabLayoutMessage;

  @NonNull
  public final UnReadMsgView totalUnreadMsgNum;

  @NonNull
  public final TextView tvOnlyNoRead;

  @NonNull
  public final ImageView tvwBack;

  @NonNull
  public final TextView tvwTitle;

  private ActivityMessageCenterBinding(@NonNull ConstraintLayout root,
      @NonNull TextView messageOneReadedBtn, @NonNull ViewPager msgFragmentPager,
      @NonNull LinearLayout rootSwitch, @NonNull ConstraintLayout rootToolbar,
      @NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchBtnMessage,
      @NonNull CustomTabView tabLayoutMessage, @NonNull UnReadMsgView totalUnreadMsgNum,
      @NonNull TextView tvOnlyNoRead, @NonNull ImageView tvwBack, @NonNull TextView tvwTitle) {
    this.root = root;
    this.messageOneReadedBtn = messageOneReadedBtn;
    this.msgFragmentPager = msgFragmentPager;
    this.rootSwitch = rootSwitch;
    this.rootToolbar = rootToolbar;
    this.rootView = rootView;
    this.switchBtnMessage = switchBtnMessage;
    this.tabLayoutMessage = tabLayoutMessage;
    this.totalUnreadMsgNum = totalUnreadMsgNum;
    this.tvOnlyNoRead = tvOnlyNoRead;
    this.tvwBack = tvwBack;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, and each one stores its ID in id first. After the first null
    // result, the block is left and the error below names that view.
    missingId: {
      id = R.id.message_one_readed_btn;
      TextView messageOneReadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageOneReadedBtn == null) {
        break missingId;
      }

      id = R.id.msg_fragment_pager;
      ViewPager msgFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (msgFragmentPager == null) {
        break missingId;
      }

      id = R.id.root_switch;
      LinearLayout rootSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rootSwitch == null) {
        break missingId;
      }

      id = R.id.root_toolbar;
      ConstraintLayout rootToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rootToolbar == null) {
        break missingId;
      }

      // This cast sits between two lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, before any later missing ID can be reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switch_btn_message;
      SwitchCompat switchBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnMessage == null) {
        break missingId;
      }

      id = R.id.tabLayout_message;
      CustomTabView tabLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMessage == null) {
        break missingId;
      }

      id = R.id.total_unread_msg_num;
      UnReadMsgView totalUnreadMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (totalUnreadMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_only_no_read;
      TextView tvOnlyNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyNoRead == null) {
        break missingId;
      }

      id = R.id.tvw_back;
      ImageView tvwBack = ViewBindings.findChildViewById(rootView, id);
      if (tvwBack == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // The same root object fills both the root and rootView parameters: once through this cast
      // and once through the local root.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, messageOneReadedBtn,
          msgFragmentPager, rootSwitch, rootToolbar, root, switchBtnMessage, tabLayoutMessage,
          totalUnreadMsgNum, tvOnlyNoRead, tvwBack, tvwTitle);
    }
    // Converts the stored ID into its resource name, so the message identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
