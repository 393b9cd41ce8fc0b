/*
 * Links the account-switch screen and its presenter: the presenter loads rows and deletes a stored
 * account by its id, and the view receives the finished rows.
 */
package com.i61.draw.personal.setting.changeaccount;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

import java.util.ArrayList;

public interface ChangeAccountContract {

    interface View extends BaseView {
        public void onAccounts(ArrayList<MultiItemEntity> accounts);
    }

    interface Presenter extends IPresenter {
        public void getAccounts();

        public void deleteAccount(String account);
    }
}
