/*
 * Common parent for draw-coin bill list rows; its two constants are the item types that subclasses
 * return.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseDrawCoinBillItem implements MultiItemEntity {
    public static final int BALANCE = 1;
    public static final int EXCHANGE_RECORD = 2;
}
