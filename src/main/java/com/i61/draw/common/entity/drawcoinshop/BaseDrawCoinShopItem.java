/*
 * Serializable parent for draw-coin shop rows. HEADER, GIF and FOOTER are the type codes it
 * offers, and 1 and 2 repeat the bill codes.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class BaseDrawCoinShopItem implements MultiItemEntity , Serializable {

    public static final int HEADER = 1;
    public static final int GIF = 2;
    public static final int FOOTER = 3;

}
