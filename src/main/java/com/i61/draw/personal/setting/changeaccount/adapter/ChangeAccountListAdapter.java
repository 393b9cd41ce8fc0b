/*
 * Draws the account list as three row types, mapping each item's type to a layout and binding
 * names and avatars for account rows. Click targets are registered per row in convert, and the one
 * child-click listener set in the constructor routes taps by view id to the AccountClickListener,
 * passing the row's data or adapter position.
 */
package com.i61.draw.personal.setting.changeaccount.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.live.R;
import com.i61.module.base.user.entity.UserInfoData;

import java.util.List;

public class ChangeAccountListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Callbacks the hosting screen implements; onDeleteAccount receives the adapter position,
     * which the host uses as an index into the list it passed in.
     */
    public interface AccountClickListener {
        public void onAddAccount();
        public void onChangeAccount(UserInfoData userInfoData);
        public void onDeleteAccount(int i);
    }

    RequestOptions options;
    AccountClickListener accountClickListener;

    public ChangeAccountListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type ids 1, 2 and 3 must match getItemType of the history, current and add row classes.
        addItemType(1, R.layout.change_account_history_account_item);
        addItemType(2, R.layout.change_account_current_account_item);
        addItemType(3, R.layout.change_account_add_account_item);

        // Avatars show the default head while loading and when loading fails, and are cropped to a
        // circle.
        options = new RequestOptions()
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .circleCrop();

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch checks the listener, so taps before setAccountClickListener is
                // called do nothing.
                switch (view.getId()) {
                    case R.id.add_account:
                        if (null != accountClickListener) {
                            accountClickListener.onAddAccount();
                        }
                        break;
                    case R.id.history_account_user_item:
                        if (null != accountClickListener) {
                            // The cast holds because history_account_user_item is registered only
                            // on history rows.
                            accountClickListener.onChangeAccount(((UserInfoDataItem)getItem(position)).getUserInfoData());
                        }
                        break;
                    case R.id.history_account_delete:
                        if (null != accountClickListener) {
                            accountClickListener.onDeleteAccount(position);
                        }
                        break;
                }
            }
        });
    }

    public void setAccountClickListener(AccountClickListener accountClickListener) {
        this.accountClickListener = accountClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == AddAccountItem.ItemTypeAddAccount) {
            helper.addOnClickListener(R.id.add_account);
        } else if (item.getItemType() == 1) {
            HistoryUserInfoDataItem historyUserInfoDataItem = (HistoryUserInfoDataItem)item;

            helper.setText(R.id.history_account_name, historyUserInfoDataItem.getUserInfoData().getNickName());
            Glide.with(mContext)
                    .load(historyUserInfoDataItem.getUserInfoData().getAvatarUrl())
                    .apply(options)
                    .into((ImageView)helper.getView(R.id.history_account_user_logo));
            helper.addOnClickListener(R.id.history_account_user_item);
            helper.addOnClickListener(R.id.history_account_delete);
        } else if (item.getItemType() == 2) {
            // Current rows get name and avatar only; with no addOnClickListener call, taps on the
            // current account reach no callback.
            CurrentUserInfoDataItem currentUserInfoDataItem = (CurrentUserInfoDataItem)item;

            helper.setText(R.id.current_account_name, currentUserInfoDataItem.getUserInfoData().getNickName());
            Glide.with(mContext)
                    .load(currentUserInfoDataItem.getUserInfoData().getAvatarUrl())
                    .apply(options)
                    .into((ImageView)helper.getView(R.id.current_account_user_logo));
        }
    }
}
