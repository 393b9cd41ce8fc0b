/*
 * Row that always reports the base class's HEADER type; unlike the gift row, its balance has a
 * setter, so the shown value can be changed in place.
 */
package com.i61.draw.common.entity.drawcoinshop;

/**
 * The head row of the coin shop, showing the coin balance.
 */
public class DrawCoinShopHeaderItem extends BaseDrawCoinShopItem {
    private int balance;

    @Override
    public int getItemType() {
        return HEADER;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
