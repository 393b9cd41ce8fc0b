/*
 * Builds the account rows off the main thread, hands them to the view on the main thread, and
 * removes a stored account on request. getAccounts reads the current account and the stored
 * history, turns each stored entry into a current or history row, and adds the add-account row
 * while fewer than six account rows are listed.
 */
package com.i61.draw.personal.setting.changeaccount;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.personal.setting.changeaccount.adapter.AddAccountItem;
import com.i61.draw.personal.setting.changeaccount.adapter.CurrentUserInfoDataItem;
import com.i61.draw.personal.setting.changeaccount.adapter.HistoryUserInfoDataItem;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.HistoryUserInfoDataUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChangeAccountPresenter extends BasePresenter<IModel, ChangeAccountContract.View> implements ChangeAccountContract.Presenter {

    public ChangeAccountPresenter(ChangeAccountContract.View mView) {
        super(mView);
    }

    @Override
    public void getAccounts() {
        // The single emitted value only triggers the map; subscribeOn puts the reading work on the
        // io scheduler and observeOn moves the result to the main thread before the view is
        // touched.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, ArrayList<MultiItemEntity>>() {
                    @Override
                    public ArrayList<MultiItemEntity> apply(Integer integer) throws Exception {
                        ArrayList<MultiItemEntity> accounts = new ArrayList<>();
                        String account = UserInfoManager.getInstance().getUserInfo().getAccount();
                        ArrayList<UserInfoData> historyAccounts = HistoryUserInfoDataUtil.findHistoryUserInfoData();
                        if (null != historyAccounts && historyAccounts.size() > 0) {
                            for (UserInfoData historyUserInfoData : historyAccounts) {
                                // the logged-in account goes first
                                if (account.equals(historyUserInfoData.getAccount())) {
                                    // Example: history [A, B, C] with B logged in gives [Cur(B),
                                    // Hist(A), Hist(C)]; the add row then goes to index 1, giving
                                    // [Cur(B), Add, Hist(A), Hist(C)].
                                    accounts.add(0, new CurrentUserInfoDataItem(historyUserInfoData));
                                } else {
                                    accounts.add(new HistoryUserInfoDataItem(historyUserInfoData));
                                }
                            }
                        }
                        // The add row is only offered below six account rows; with six or more the
                        // list holds accounts only.
                        if (accounts.size() < 6) {
                            // When the list is still empty, the add entry becomes the first element.
                            accounts.add(Math.min(1, accounts.size()), new AddAccountItem());
                        }
                        return accounts;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<ArrayList<MultiItemEntity>>() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {

                    }

                    @Override
                    public void onSuccess(ArrayList<MultiItemEntity> accounts) {
                        // Rows are dropped when no view is attached at delivery.
                        if (null != mView) {
                            mView.onAccounts(accounts);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteAccount(String account) {
        // Only removes the stored history entry; the view has already updated its own rows.
        HistoryUserInfoDataUtil.deleteHistory(account);
    }
}
