/*
 * Binds each String item to the addressName text view of one address_choose_adapter_layout row,
 * using the base quick adapter's view holder.
 */
package com.i61.draw.course.ExpressInfoChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.live.R;

public class AddressChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressChooseAdapter() {
        super(R.layout.address_choose_adapter_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.addressName, item);
    }
}
