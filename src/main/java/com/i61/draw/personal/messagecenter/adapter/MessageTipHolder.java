/*
 * A row holder that binds nothing: setData ignores its item and position, so the row shows only
 * its inflated layout.
 */
package com.i61.draw.personal.messagecenter.adapter;

import android.view.View;

import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.module.base.base.adapter.BaseHolder;

public class MessageTipHolder extends BaseHolder<MessageResponse.DataBean> {

    public MessageTipHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MessageResponse.DataBean dataBean, int position) {

    }
}
