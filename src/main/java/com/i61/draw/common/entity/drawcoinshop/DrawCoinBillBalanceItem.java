/*
 * Bill list row holding four coin counts: consumed, expired, remaining and total. It always
 * reports the BALANCE type.
 */
package com.i61.draw.common.entity.drawcoinshop;

public class DrawCoinBillBalanceItem extends BaseDrawCoinBillItem{

    int consume;
    int expired;
    int remaining;
    int total;

    public int getConsume() {
        return consume;
    }

    public int getExpired() {
        return expired;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getTotal() {
        return total;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Fixed at BALANCE (1), the value a MultiItemEntity-aware adapter uses to pick this row's
     * layout.
     */
    @Override
    public int getItemType() {
        return BALANCE;
    }
}
