/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, carrier one-click login; not served). A
 * sign-in service, so plain: there is no carrier network to verify the SIM number against here, so
 * pre-login and login report that verification is not available and the app falls back to its own
 * SMS login.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The look of the auth page: its settings by name and the app's own views on it. */
public class JVerifyUIConfig {
    final Map<String, Object> settings;
    final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = builder.settings;
        customViews = builder.customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder setNavHidden(boolean value) {
            settings.put("NavHidden", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            settings.put("LogoHidden", value);
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            settings.put("SloganHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            settings.put("NumberColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            settings.put("NumberSize", value);
            return this;
        }

        public Builder setNumberTextBold(boolean value) {
            settings.put("NumberTextBold", value);
            return this;
        }

        public Builder setNumFieldOffsetX(int value) {
            settings.put("NumFieldOffsetX", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            settings.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setNumberFieldOffsetBottomY(int value) {
            settings.put("NumberFieldOffsetBottomY", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            settings.put("LogBtnTextSize", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            settings.put("LogBtnImgPath", value);
            return this;
        }

        public Builder setLogBtnTextBold(boolean value) {
            settings.put("LogBtnTextBold", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            settings.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnBottomOffsetY(int value) {
            settings.put("LogBtnBottomOffsetY", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            settings.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("CheckedImgPath", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            settings.put("PrivacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("PrivacyState", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            settings.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            settings.put("PrivacyTextSize", value);
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            settings.put("PrivacyTextCenterGravity", value);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            settings.put("PrivacyWithBookTitleMark", value);
            return this;
        }

        public Builder setPrivacyTextWidth(int value) {
            settings.put("PrivacyTextWidth", value);
            return this;
        }

        public Builder setPrivacyNavColor(int value) {
            settings.put("PrivacyNavColor", value);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            settings.put("PrivacyNavTitleTextColor", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("AppPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            settings.put("AppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            settings.put("PrivacyText", new String[]{before, after});
            return this;
        }

        /**
         * The toast is only stored: this stub draws no privacy checkbox and never shows it.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            settings.put("HintToast", enable ? toast : null);
            return this;
        }

        public Builder setPrivacyNavReturnBtn(ImageView view) {
            settings.put("PrivacyNavReturnBtn", view);
            return this;
        }

        /**
         * The finish flag is ignored, unlike the SDK, which closes the auth page on click when it
         * is set; here a click only runs the callback.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (callback != null) {
                view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
            }
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
