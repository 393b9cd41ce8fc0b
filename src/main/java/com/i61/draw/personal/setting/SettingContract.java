/*
 * Defines the settings screen's presenter-view contract: the presenter offers logout and two
 * lookups, and the view gets their boolean answers through onCheckConfig and
 * onAgoraCloudAgentSwitch.
 */
package com.i61.draw.personal.setting;

import android.content.Context;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

public interface SettingContract {
    //presenter
    interface Presenter extends IPresenter {
        void logout();

        void getAgoraCloudAgentSwitch();

        void checkConfig();
    }

    interface View extends BaseView {
        void onCheckConfig( boolean checkConfig);

        void onAgoraCloudAgentSwitch(boolean cloudAgentSwitch);

        Context getContext();
    }
}
