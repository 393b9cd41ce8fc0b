/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to one final field per view,
 * including an included title section wrapped in its own ViewCommonTitleBinding. Inflation goes
 * through inflate, which always ends in bind; bind can also be used alone on a root that is
 * already inflated. bind checks eighteen IDs one after another and constructs the object only when
 * all are present. A missing view aborts the whole bind with a NullPointerException naming the
 * first ID not found, so no partly filled binding is ever returned. After construction nothing
 * changes: each field is final and set once.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the settings layout; kept private and handed out only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two fields are SwitchCompat toggles; each checked state is read and set through the widget
   * itself, and this class keeps no copy of it.
   */
  @NonNull
  public final SwitchCompat agoraCloudAgentSwitch;

  @NonNull
  public final RelativeLayout agoraCloudAgentSwitchLayout;

  @NonNull
  public final TextView cancelAccountBtn;

  @NonNull
  public final LinearLayout cancelAccountLayout;

  @NonNull
  public final TextView settingAboutVersionBtn;

  @NonNull
  public final TextView settingChangeAccountBtn;

  /**
   * A ConstraintLayout rather than a TextView, even though its name ends in Btn; the
   * settingEyeProtectionSwitchBtn toggle is a separate field.
   */
  @NonNull
  public final ConstraintLayout settingEyeProtectionBtn;

  @NonNull
  public final SwitchCompat settingEyeProtectionSwitchBtn;

  @NonNull
  public final TextView settingInfoList;

  @NonNull
  public final TextView settingModifyPasswordBtn;

  @NonNull
  public final TextView settingModifyPhoneBtn;

  @NonNull
  public final TextView settingOutLogin;

  @NonNull
  public final TextView settingPrentalSupervisionBtn;

  @NonNull
  public final TextView settingPrivacyBtn;

  @NonNull
  public final TextView settingTestNetworkBtn;

  @NonNull
  public final TextView settingThirdInfoList;

  @NonNull
  public final TextView settingUploadLogBtn;

  /**
   * Not a single view but a nested binding, built in bind from the included view with ID
   * view_title, so its children are reached as viewTitle's own fields.
   */
  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  /**
   * Called only from bind once all eighteen lookups have succeeded; argument order must match the
   * field order used there.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat agoraCloudAgentSwitch,
      @NonNull RelativeLayout agoraCloudAgentSwitchLayout, @NonNull TextView cancelAccountBtn,
      @NonNull LinearLayout cancelAccountLayout, @NonNull TextView settingAboutVersionBtn,
      @NonNull TextView settingChangeAccountBtn,
      @NonNull ConstraintLayout settingEyeProtectionBtn,
      @NonNull SwitchCompat settingEyeProtectionSwitchBtn, @NonNull TextView settingInfoList,
      @NonNull TextView settingModifyPasswordBtn, @NonNull TextView settingModifyPhoneBtn,
      @NonNull TextView settingOutLogin, @NonNull TextView settingPrentalSupervisionBtn,
      @NonNull TextView settingPrivacyBtn, @NonNull TextView settingTestNetworkBtn,
      @NonNull TextView settingThirdInfoList, @NonNull TextView settingUploadLogBtn,
      @NonNull ViewCommonTitleBinding viewTitle) {
    this.rootView = rootView;
    this.agoraCloudAgentSwitch = agoraCloudAgentSwitch;
    this.agoraCloudAgentSwitchLayout = agoraCloudAgentSwitchLayout;
    this.cancelAccountBtn = cancelAccountBtn;
    this.cancelAccountLayout = cancelAccountLayout;
    this.settingAboutVersionBtn = settingAboutVersionBtn;
    this.settingChangeAccountBtn = settingChangeAccountBtn;
    this.settingEyeProtectionBtn = settingEyeProtectionBtn;
    this.settingEyeProtectionSwitchBtn = settingEyeProtectionSwitchBtn;
    this.settingInfoList = settingInfoList;
    this.settingModifyPasswordBtn = settingModifyPasswordBtn;
    this.settingModifyPhoneBtn = settingModifyPhoneBtn;
    this.settingOutLogin = settingOutLogin;
    this.settingPrentalSupervisionBtn = settingPrentalSupervisionBtn;
    this.settingPrivacyBtn = settingPrivacyBtn;
    this.settingTestNetworkBtn = settingTestNetworkBtn;
    this.settingThirdInfoList = settingThirdInfoList;
    this.settingUploadLogBtn = settingUploadLogBtn;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and its XML layout
    // params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false lets the inflater create matching layout params
    // without attaching; when attachToParent is true the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Reaching the code after this block means a lookup failed, because the success path returns
    // inside it; since lookups follow field order, if two views are absent the earlier one in this
    // sequence is reported.
    missingId: {
      id = R.id.agora_cloud_agent_switch;
      SwitchCompat agoraCloudAgentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agoraCloudAgentSwitch == null) {
        // The failing ID stays in id, which the code after the block turns into the error message.
        break missingId;
      }

      id = R.id.agora_cloud_agent_switch_layout;
      RelativeLayout agoraCloudAgentSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraCloudAgentSwitchLayout == null) {
        break missingId;
      }

      id = R.id.cancel_account_btn;
      TextView cancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.cancel_account_layout;
      LinearLayout cancelAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountLayout == null) {
        break missingId;
      }

      id = R.id.setting_about_version_btn;
      TextView settingAboutVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutVersionBtn == null) {
        break missingId;
      }

      id = R.id.setting_change_account_btn;
      TextView settingChangeAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingChangeAccountBtn == null) {
        break missingId;
      }

      id = R.id.setting_eye_protection_btn;
      ConstraintLayout settingEyeProtectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingEyeProtectionBtn == null) {
        break missingId;
      }

      id = R.id.setting_eye_protection_switch_btn;
      SwitchCompat settingEyeProtectionSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingEyeProtectionSwitchBtn == null) {
        break missingId;
      }

      id = R.id.setting_info_list;
      TextView settingInfoList = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoList == null) {
        break missingId;
      }

      id = R.id.setting_modify_password_btn;
      TextView settingModifyPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingModifyPasswordBtn == null) {
        break missingId;
      }

      id = R.id.setting_modify_phone_btn;
      TextView settingModifyPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingModifyPhoneBtn == null) {
        break missingId;
      }

      id = R.id.setting_out_login;
      TextView settingOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingOutLogin == null) {
        break missingId;
      }

      id = R.id.setting_prental_supervision_btn;
      TextView settingPrentalSupervisionBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingPrentalSupervisionBtn == null) {
        break missingId;
      }

      id = R.id.setting_privacy_btn;
      TextView settingPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.setting_test_network_btn;
      TextView settingTestNetworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingTestNetworkBtn == null) {
        break missingId;
      }

      id = R.id.setting_third_info_list;
      TextView settingThirdInfoList = ViewBindings.findChildViewById(rootView, id);
      if (settingThirdInfoList == null) {
        break missingId;
      }

      id = R.id.setting_upload_log_btn;
      TextView settingUploadLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingUploadLogBtn == null) {
        break missingId;
      }

      // The included title is first found as a plain View, since only its ID is known here; its
      // type is handled by the nested binding below.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The nested binding is created only after the include itself was found, so a missing
      // view_title is reported under its own ID before this call runs.
      ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child lookup succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, agoraCloudAgentSwitch,
          agoraCloudAgentSwitchLayout, cancelAccountBtn, cancelAccountLayout,
          settingAboutVersionBtn, settingChangeAccountBtn, settingEyeProtectionBtn,
          settingEyeProtectionSwitchBtn, settingInfoList, settingModifyPasswordBtn,
          settingModifyPhoneBtn, settingOutLogin, settingPrentalSupervisionBtn, settingPrivacyBtn,
          settingTestNetworkBtn, settingThirdInfoList, settingUploadLogBtn, binding_viewTitle);
    }
    // Turns the numeric ID into its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
