/*
 * Response for the coin bill. BillData carries the same four counts as DrawCoinBillBalanceItem,
 * plus a server time and a list of records. The records are already typed as
 * DrawCoinBillExchangeRecordItem, the EXCHANGE_RECORD row type, so no conversion step exists
 * between payload and row.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class DrawCoinBillResponse extends BaseResponse {
    private BillData data;

    public BillData getData() {
        return data;
    }

    public void setData(BillData data) {
        this.data = data;
    }

    public static class BillData{
        int consume;
        /**
         * Stays null until set, so callers iterating it need a null check; an empty list means no
         * records.
         */
        ArrayList<DrawCoinBillExchangeRecordItem> drawMoneyChangeRecords;
        int expired;
        int remaining;
        /**
         * A long, unlike the int counts. Nothing here relates it to the records' changeTime
         * values.
         */
        long serverTime;
        int total;

        public int getConsume() {
            return consume;
        }

        public ArrayList<DrawCoinBillExchangeRecordItem> getDrawMoneyChangeRecords() {
            return drawMoneyChangeRecords;
        }

        public int getExpired() {
            return expired;
        }

        public int getRemaining() {
            return remaining;
        }

        public long getServerTime() {
            return serverTime;
        }

        public int getTotal() {
            return total;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public void setDrawMoneyChangeRecords(ArrayList<DrawCoinBillExchangeRecordItem> drawMoneyChangeRecords) {
            this.drawMoneyChangeRecords = drawMoneyChangeRecords;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
