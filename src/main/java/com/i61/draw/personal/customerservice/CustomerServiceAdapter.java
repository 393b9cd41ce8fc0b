/*
 * Binds customer phone entries to rows built from `customer_service_item_layout`. Each row shows
 * the entry's display text, and the left label is visible only on the row at adapter position 1.
 */
package com.i61.draw.personal.customerservice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.draw.live.R;

public class CustomerServiceAdapter extends BaseQuickAdapter<CustomerServiceResponse.DataBean.CustomerPhonesBean, BaseViewHolder> {

    public CustomerServiceAdapter(){
        super(R.layout.customer_service_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerServiceResponse.DataBean.CustomerPhonesBean item) {
        View view = helper.getView(R.id.left_text);
        // `INVISIBLE` rather than `GONE` keeps the label's space on the other rows, so the phone
        // text lines up on every row.
        if (helper.getAdapterPosition() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        helper.setText(com.i61.cms.R.id.phone, item.getDisplay());
    }
}
