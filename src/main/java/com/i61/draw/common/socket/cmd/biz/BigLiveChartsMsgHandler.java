/*
 * Handles command 30031 (BIGLIVE_CHARTS_MESSAGE) by forwarding the decoded LiveChartsData to the
 * inherited event publisher.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;

public class BigLiveChartsMsgHandler extends AbstractCommandHandler<LiveChartsData> {
    public BigLiveChartsMsgHandler() {
        super(CommandTypeEnum.BIGLIVE_CHARTS_MESSAGE.getType(), "BigLiveChartsMsgHandler");
    }

    @Override
    public void handle(LiveChartsData liveChartsData) {
        // A null payload is dropped and nothing is published.
        if (liveChartsData != null) {
            mLiveEventPublisher.onLiveChartsMsg(liveChartsData);
        }
    }
}
