/*
 * Bill list row for one coin change, holding its amount, raw time, a preformatted time string and
 * a reason. It is always typed EXCHANGE_RECORD (2).
 */
package com.i61.draw.common.entity.drawcoinshop;

public class DrawCoinBillExchangeRecordItem extends BaseDrawCoinBillItem{

    /**
     * A long, like changeTime. The formatted exchangeTimeStr is stored separately and is never
     * derived from changeTime here.
     */
    long changeNum;
    long changeTime;
    String exchangeTimeStr;
    String reason;

    public long getChangeNum() {
        return changeNum;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getExchangeTimeStr() {
        return exchangeTimeStr;
    }

    public String getReason() {
        return reason;
    }

    public void setChangeNum(long changeNum) {
        this.changeNum = changeNum;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setExchangeTimeStr(String exchangeTimeStr) {
        this.exchangeTimeStr = exchangeTimeStr;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int getItemType() {
        return EXCHANGE_RECORD;
    }
}
