/*
 * Binds two kinds of rows in the coin bill list: type 1 is the balance summary header and type 2
 * is one coin change record. The type numbers registered in the constructor must match what each
 * item's getItemType returns. The presenter builds the list with the header first and the records
 * after it, each record already holding its time text.
 */
package com.i61.draw.personal.drawcoinshop.drawcoindetail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinBillBalanceItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinBillExchangeRecordItem;
import com.i61.draw.live.R;

import java.util.List;

public class DrawCoinBillAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public DrawCoinBillAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.draw_coin_bill_balance_item);
        addItemType(2, R.layout.draw_coin_bill_exchange_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The instanceof checks skip binding for an item whose type number matches but whose class
        // does not; that row's views are left as they were.
        if (item.getItemType() == 1) {
            if (item instanceof DrawCoinBillBalanceItem) {
                DrawCoinBillBalanceItem billBalanceItem = ((DrawCoinBillBalanceItem) item);
                // Prefixing "" turns each number into a String, so the text overload of setText is
                // used rather than one that takes a resource id.
                helper.setText(R.id.balance, "" + billBalanceItem.getRemaining());
                helper.setText(R.id.total_obtain, "" + billBalanceItem.getTotal());
                helper.setText(R.id.total_exchange, "" + billBalanceItem.getConsume());
                helper.setText(R.id.total_expired, "" + billBalanceItem.getExpired());
            }
        } else if (item.getItemType() == 2) {
            if (item instanceof DrawCoinBillExchangeRecordItem) {
                DrawCoinBillExchangeRecordItem resultItem = ((DrawCoinBillExchangeRecordItem) item);
                helper.setText(R.id.gift_name, TextUtils.isEmpty(resultItem.getReason()) ? "" : resultItem.getReason());
                // Only positive changes get a plus sign: 5 shows "+5", −3 shows "-3" and 0 shows
                // "0".
                helper.setText(R.id.price, resultItem.getChangeNum() > 0 ? "+" + resultItem.getChangeNum() : resultItem.getChangeNum() + "");
                helper.setText(com.i61.cms.R.id.time, resultItem.getExchangeTimeStr());
            }
        }
    }
}
