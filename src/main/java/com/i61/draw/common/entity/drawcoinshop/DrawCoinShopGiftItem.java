/*
 * A coin-shop row that always reports the base class's GIF item type, whatever its data; the gift
 * kind lives in its own type field instead.
 */
package com.i61.draw.common.entity.drawcoinshop;

/**
 * A gift of the coin shop. Type 1 is a real gift (needs an address), 2 a recorded lesson, 3 a CD key.
 */
public class DrawCoinShopGiftItem extends BaseDrawCoinShopItem {
    private int id;
    private String name;
    private String imgUrl;
    private int price;
    private int type;
    private String description;

    @Override
    public int getItemType() {
        return GIF;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Separate from getItemType: this is the kind of gift, which decides, for example, whether an
     * address is needed for type 1.
     */
    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
