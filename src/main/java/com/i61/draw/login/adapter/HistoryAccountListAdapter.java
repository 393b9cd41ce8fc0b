/*
 * Shows saved accounts in a RecyclerView list that mixes account rows and clear rows by view type,
 * and forwards button taps to one listener. The constructor maps each type to a layout and
 * installs a single child-click handler. onCreateViewHolder decides which child views are
 * clickable for each type, and convert fills in the nickname and a round avatar. The listener is
 * set afterwards and receives delete, clear or select events; taps made while it is null are
 * dropped.
 */
package com.i61.draw.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.live.R;
import com.i61.module.base.database.entity.HistoryAccount;

import java.util.List;

public class HistoryAccountListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives every tap event; stays null until setHistoryAccountListListener is called.
     */
    HistoryAccountListListener historyAccountListListener;

    public HistoryAccountListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type codes 3 and 4 must stay distinct, or both kinds of row would inflate the same
        // layout.
        addItemType(HistoryAccountItem.ItemType, R.layout.login_history_account_list_account_item);
        addItemType(ClearHistoryAccountItem.ItemTypeClearHistoryAccount, R.layout.login_delete_all_history_account_layout);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This switch only ever sees the ids registered in onCreateViewHolder, so each
                // case matches one kind of row.
                switch (view.getId()){
                    case R.id.clear_history_account:
                        if(null != historyAccountListListener){
                            historyAccountListListener.onClearAccount();
                        }
                        break;
                    case R.id.history_account_delete:
                        if(null != historyAccountListListener){
                            historyAccountListListener.onDeleteAccount(position);
                        }
                        break;
                    case R.id.history_account:
                        if(null != historyAccountListListener){
                            // The cast holds because history_account is only made clickable in
                            // account rows, which always wrap a HistoryAccountItem.
                            historyAccountListListener.onSelectAccount(((HistoryAccountItem)getItem(position)).getHistoryAccount());
                        }
                        break;
                }
            }
        });
        // Built once and reused for every avatar: the default head shows while loading and on
        // failure, and circleCrop makes the image round.
        options = new RequestOptions().placeholder(R.drawable.childhead_details_default)
                .error(R.drawable.childhead_details_default)
                .circleCrop();
    }

    public void setHistoryAccountListListener(HistoryAccountListListener historyAccountListener){
        this.historyAccountListListener = historyAccountListener;
    }

    RequestOptions options;
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Only account rows carry data; clear rows are shown as their layout stands, with nothing
        // bound.
        if(item.getItemType() == HistoryAccountItem.ItemType){
            HistoryAccountItem historyAccountItem = (HistoryAccountItem) item;
            helper.setText(R.id.history_account_name, historyAccountItem.getHistoryAccount().getNickName());
            // Glide loads into this row's ImageView, so a recycled row shows the placeholder until
            // the new avatar arrives.
            Glide.with(mContext).load(((HistoryAccountItem) item).getHistoryAccount().getAvatarUrl()).apply(options).into((ImageView) helper.getView(R.id.history_account_user_logo));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Click ids are registered per view type, so the delete and select buttons exist only on
        // account rows and the clear button only on clear rows.
        if(viewType == HistoryAccountItem.ItemType){
            baseViewHolder.addOnClickListener(R.id.history_account_delete);
            baseViewHolder.addOnClickListener(R.id.history_account);
        }else if(viewType == ClearHistoryAccountItem.ItemTypeClearHistoryAccount){
            baseViewHolder.addOnClickListener(R.id.clear_history_account);
        }
        return baseViewHolder;
    }

    /**
     * Implemented by the screen that owns the list, which must handle each row action itself.
     */
    public interface HistoryAccountListListener{
        public void onDeleteAccount(int pos);
        public void onClearAccount();
        public void onSelectAccount(HistoryAccount historyAccount);
    }
}
