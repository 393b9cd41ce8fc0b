/*
 * Field-less shop row that only reports the FOOTER type (3).
 */
package com.i61.draw.common.entity.drawcoinshop;

public class DrawCoinShopFooterItem extends BaseDrawCoinShopItem {
    @Override
    public int getItemType() {
        return FOOTER;
    }
}
